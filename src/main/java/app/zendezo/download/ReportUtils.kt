package app.zendezo.download

import android.graphics.Rect
import android.view.View
import app.ads.SdkConfig2
import com.pellaren.sdk.zendezo.request.EmptyContentException
import com.pellaren.sdk.zendezo.request.InvalidCodeException
import crypto.MessageCipher
import kotlin.jvm.internal.Ref
import log.Logger2
import org.json.JSONException
import report.JsAction
import report.ReportConstants
import request.DownloadTask
import touch.TouchState
import util.CoroutineUtils

/**
 * 上报错误
 */
fun reportError(error: Throwable?) {
    val (_, message) = classifyError(error)
    sendReport(
        if (error == null) "1" else "0",
        message,
        null,
        1008,
        null,
        null,
        null,
        null
    )
}

val REPORT_KEYS = arrayOf(
    "s1", "a0", "a1", "a2", "a3", "a4", "a5", "a7", "a8", "a9",
    "r11", "r12", "r15", "r16", "r29", "r50", "r51", "r52", "r53", "r54", "r55"
)

var touchState: TouchState? = null

/**
 * 获取控件的可见区域坐标
 */
fun visibleRectOf(view: View): Rect {
    val rect = Rect()
    view.getGlobalVisibleRect(rect)
    return rect
}

fun sendReport(
    flag: String,
    filed3: String,
    filed5: String?,
    filed1: Int,
    filed4: String? = null,
    filed7: String? = null,
    filed55: String? = null,
    filed54: String? = null
) {
    val task = DownloadTask("/crius/yadsdk")
    REPORT_KEYS.forEach { task.addParam(it, "") }
    task.addParam("s1", 1.toString())
    task.addParam("a0", "android")
    task.addParam("a1", filed1.toString())
    task.addParam("a2", flag)
    task.addParam("a3", filed3)
    task.addParam("a4", filed7)
    task.addParam("a5", filed5)
    task.addParam("a7", MessageCipher.encrypt(SdkBootstrap.oaid))
    task.addParam("a8", SdkBootstrap.simInfo?.let { MessageCipher.encrypt(it.imei) })
    task.addParam("r11", filed4)
    task.addParam("r12", SdkConfig2.appId)
    task.addParam("r15", SdkBootstrap.actionCountFlow?.placementId)
    task.addParam("r16", SdkBootstrap.actionCountFlow?.adUnitList)
    task.addParam("r50", "1.6.2")
    task.addParam("r51", SdkBootstrap.uid)
    task.addParam("r52", ReportConstants.platform)
    task.addParam("r53", System.currentTimeMillis().toString())
    task.addParam("r54", filed54)
    task.addParam("r55", filed55)
    task.addParam("r56", SdkConfig2.appChannel)
    if (SdkBootstrap.context != null && SdkConfig2.agreePrivacyStrategy) {
        task.addParam("r29", MessageCipher.encrypt(SdkBootstrap.macAddress))
    }
    runCatching {
        JsAction.send("report", task.build())//报错直接吞掉
    }.onFailure {
        CoroutineUtils.logError(it)
    }
}

/**
 * 错误类型
 */
fun classifyError(t: Throwable?): Pair<Int, String> =
    when (t) {
        null -> Pair(1, "")
        is EmptyContentException -> Pair(2, "")
        is JSONException -> Pair(3, t.toString())
        is InvalidCodeException -> Pair(
            4, t.code.toString()
        )

        else -> Pair(0, t.toString())
    }

fun setStatus(log: Logger2, state: Boolean) {
    log.status = if (state) 2 else 4
}

/**
 * 绑定触摸监听
 */
fun attachTouchListener(view: View) {
    if (touchState == null) {
        touchState = TouchState()
    } else {
        touchState!!.downPoint = null
        touchState!!.upPoint = null
        touchState!!.downTime = 0
    }
    val lastTouchTime = Ref.LongRef()
    view.setOnTouchListener(TouchTracker(lastTouchTime, 0))
}
