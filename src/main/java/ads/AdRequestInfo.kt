package ads

import android.graphics.Rect
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import click.ClickPoints
import com.pellaren.sdk.zendezo.api.BYAdInfo
import lb.e
import app.zendezo.download.SdkBootstrap
import tracking.ListDefaults
import tracking.Monitor
import v9.g_2
import v9.i
import v9.k_2
import java.net.URL

// kind 2 marks a parse error held in requestAdp with its input in requestId
class AdRequestInfo(
    override val requestAdp: String,
    override var requestId: String,
    kind: Int,
) : BYAdInfo, k_2 {

    constructor(requestAdp: String) : this(requestAdp, requestAdp, 0)

    fun report() {
        Monitor.send("monitor", URL(requestId))
    }

    fun addBidPrice(bidPrice: Int) {
        if (bidPrice > 0) {
            requestId = requestId.replace("__bidprice__", bidPrice.toString())
        }
    }

    fun addStateCode(stateCode: Int, chanceId: String) {
        requestId = requestId.replace("__statecode__", stateCode.toString())

        if (stateCode == 0) {
            if (chanceId.isNotEmpty()) {
                requestId = requestId.replace("__chanceid__", chanceId)
            }
        } else if (!requestId.contains("event=req") && !requestId.contains("event=res")) {
            if (chanceId.isNotEmpty()) {
                requestId = requestId.replace("__chanceid__", chanceId)
            }
        }
    }

    fun addShowArea(rect: Rect?) {
        rect ?: return

        requestId = requestId.replace(
            "__show__",
            "${rect.left}_${rect.top}_${rect.right}_${rect.bottom}"
        )
    }

    fun addClickPoints(clickPoints: ClickPoints?) {
        clickPoints ?: return

        clickPoints.down?.let { (x, y) ->
            requestId = requestId.replace(
                "__clkdown__",
                "${x}_${y}"
            )
        }

        clickPoints.up?.let { (x, y) ->
            requestId = requestId.replace(
                "__clkup__",
                "${x}_${y}"
            )
        }

        requestId = requestId.replace(
            "__clkintval__",
            clickPoints.interval.toString()
        )
    }

    fun addEvent(event: String) {
        requestId = requestAdp.replace("__event__", event)
        requestId = requestId.replace("__id__", ListDefaults.adId)
        requestId = requestId.replace("__uid__", SdkBootstrap.getUid())
        requestId = requestId.replace("__timestamp__", System.currentTimeMillis().toString())
    }

    fun addAid(aid: String) {
        requestId = requestId.replace("__aid__", aid)
    }

    fun addClickId(clickId: String?) {
        clickId ?: return

        requestId = requestId.replace("__clkid__", clickId)
    }

    fun addMsg(msg: String) {
        requestId = requestId.replace("__msg__", msg)
    }

    fun addResCode(code: String) {
        requestId = requestId.replace("__rescode__", code)
    }

    fun addPro(pro: String) {
        requestId = requestId.replace("__pro__", pro)
    }

    fun addRequestId(requestId: String) {
        this.requestId = this.requestId.replace("__requestid__", requestId)
    }

    override fun toInstant(): g_2 {
        throw e("$requestAdp when parsing an Instant from \"${i.r(64, requestId)}\"", 3)
    }
}
