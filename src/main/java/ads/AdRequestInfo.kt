/*
 * Fills and sends one tracking URL per event. addEvent starts from a fresh copy of the requestAdp
 * template, the add methods swap placeholder tokens in that copy, and report sends the result with
 * a GET. addEvent throws away any earlier substitutions, so for each event it must be called
 * before the other add methods. Each replace swaps every occurrence of its token, and a token that
 * is never filled stays literally in the URL.
 */
package ads

import android.graphics.Rect
import app.zendezo.js.ClickPoints
import app.zendezo.net.ApiClient
import com.pellaren.sdk.zendezo.api.BYAdInfo
import app.zendezo.download.SdkBootstrap
import java.util.UUID

// An ad's monitor: requestAdp holds the server's URL template, requestId the URL being filled for one event.
// Also the BYAdInfo of the backend (MobileAd) ads.
class AdRequestInfo(
    private val requestAdpValue: String,
    private var requestIdValue: String,
    kind: Int,
) : BYAdInfo {
    override fun getRequestAdp(): String = requestAdpValue
    override fun getRequestId(): String = requestIdValue
    override fun setRequestId(requestId: String) {
        requestIdValue = requestId
    }

    /**
     * With one argument the template is also the first URL, so calling report before any addEvent
     * sends the raw template.
     */
    constructor(requestAdp: String) : this(requestAdp, requestAdp, 0)

    fun report() {
        ApiClient.get(requestId)
    }

    fun addBidPrice(bidPrice: Int) {
        // A bid of zero or less leaves __bidprice__ untouched.
        if (bidPrice > 0) {
            requestId = requestId.replace("__bidprice__", bidPrice.toString())
        }
    }

    fun addStateCode(stateCode: Int, chanceId: String) {
        requestId = requestId.replace("__statecode__", stateCode.toString())

        // State 0 always fills the chance id. Any other state skips it on request and response
        // events: for example, code 3 on a URL containing event=req keeps __chanceid__. An empty
        // chanceId never replaces anything.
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

        clickPoints.down?.let { p ->
            requestId = requestId.replace(
                "__clkdown__",
                "${p.x}_${p.y}"
            )
        }

        clickPoints.up?.let { p ->
            requestId = requestId.replace(
                "__clkup__",
                "${p.x}_${p.y}"
            )
        }

        requestId = requestId.replace(
            "__clkintval__",
            clickPoints.interval.toString()
        )
    }

    fun addEvent(event: String) {
        requestId = requestAdp.replace("__event__", event)
        // Each event gets a new UUID with its dashes removed, which leaves 32 hex characters.
        requestId = requestId.replace("__id__", UUID.randomUUID().toString().replace("-", ""))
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
}
