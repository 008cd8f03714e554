/*
 * Sends SDK status reports as GET requests to /crius/yadsdk and tracks touches on ad views.
 * sendReport adds every REPORT_KEYS entry empty, then adds config, device and call values under
 * their keys. reportError turns an exception into a type 1008 report through classifyError, and
 * attachTouchListener resets the shared TouchState and installs a TouchTracker on a view.
 */
package app.zendezo.download

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import app.ads.SdkConfig2
import app.zendezo.net.ApiClient
import app.zendezo.net.DownloadTask
import com.pellaren.sdk.zendezo.request.EmptyContentException
import com.pellaren.sdk.zendezo.request.InvalidCodeException
import crypto.MessageCipher
import kotlin.jvm.internal.Ref
import org.json.JSONException

/** Where the last touch on a tracked view went down and up, and when. */
class TouchState {
    /**
     * attachTouchListener resets both points to null and downTime to 0.
     */
    var downPoint: Point? = null
    var upPoint: Point? = null
    var downTime: Long = 0
}

/** The SDK's reports to its server (`/crius/yadsdk`) and the view facts they carry. */
object ReportUtils {

/**
 * 上报错误
 */
fun reportError(error: Throwable?) {
    // Only the message is used. The code is "1" only for a null error, so a JSONException sends
    // "0" with its toString text.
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

/**
 * Keys added with empty values before sendReport adds its real ones; r56 is sent but is not in
 * this list.
 */
val REPORT_KEYS = arrayOf(
    "s1", "a0", "a1", "a2", "a3", "a4", "a5", "a7", "a8", "a9",
    "r11", "r12", "r15", "r16", "r29", "r50", "r51", "r52", "r53", "r54", "r55"
)

/**
 * One instance is shared by all views; attachTouchListener reuses and resets it instead of
 * creating one per view.
 */
var touchState: TouchState? = null

/**
 * 获取控件的可见区域坐标
 */
fun visibleRectOf(view: View): Rect {
    val rect = Rect()
    // Fills rect in global coordinates. The boolean that says whether any part is visible is
    // ignored, so a hidden view returns whatever the call left in rect.
    view.getGlobalVisibleRect(rect)
    return rect
}

fun sendReport(
    code: String?,
    msg: String?,
    requestId: String?,
    reportType: Int,
    adp: String? = null,
    zendeZoId: String? = null,
    adIds: String? = null,
    timeUseMillis: String? = null
) {
    val task = DownloadTask("/crius/yadsdk")
    REPORT_KEYS.forEach { task.addParam(it, "") }
    task.addParam("s1", 1.toString())
    task.addParam("a0", "android")
    task.addParam("a1", reportType.toString())
    task.addParam("a2", code)
    task.addParam("a3", msg)
    task.addParam("a4", zendeZoId)
    task.addParam("a5", requestId)
    // Device identifiers are passed through MessageCipher.encrypt, and the IMEI is added only when
    // simInfo is present.
    task.addParam("a7", MessageCipher.encrypt(SdkBootstrap.oaid))
    task.addParam("a8", SdkBootstrap.simInfo?.let { MessageCipher.encrypt(it.imei) })
    task.addParam("r11", adp)
    task.addParam("r12", SdkConfig2.appId)
    task.addParam("r50", "1.6.2")
    task.addParam("r51", SdkBootstrap.uid)
    task.addParam("r52", "android")
    task.addParam("r53", System.currentTimeMillis().toString())
    task.addParam("r54", timeUseMillis)
    task.addParam("r55", adIds)
    task.addParam("r56", SdkConfig2.appChannel)
    // The MAC address is added only once a context exists and the user has agreed to the privacy
    // strategy.
    if (SdkBootstrap.context != null && SdkConfig2.agreePrivacyStrategy) {
        task.addParam("r29", MessageCipher.encrypt(SdkBootstrap.macAddress))
    }
    // Any exception from the request is caught and logged, so sendReport never throws to its
    // caller.
    runCatching {
        ApiClient.get(task.build())//报错直接吞掉
    }.onFailure {
        AdLogHolder.logger.warn("report fail: $it")
    }
}

/**
 * 错误类型
 */
fun classifyError(t: Throwable?): Pair<Int, String> =
    when (t) {
        // Type codes: 1 for no error and 2 for empty content, both with empty text; 3 for JSON
        // errors with their text; 4 for invalid codes with the code; 0 for anything else with
        // toString.
        null -> Pair(1, "")
        is EmptyContentException -> Pair(2, "")
        is JSONException -> Pair(3, t.toString())
        is InvalidCodeException -> Pair(
            4, t.code.toString()
        )

        else -> Pair(0, t.toString())
    }

/**
 * 绑定触摸监听
 */
fun attachTouchListener(view: View) {
    // The first call creates the state; later calls clear it so no earlier touch carries over.
    if (touchState == null) {
        touchState = TouchState()
    } else {
        touchState!!.downPoint = null
        touchState!!.upPoint = null
        touchState!!.downTime = 0
    }
    // Each call gives its new TouchTracker a fresh LongRef, so the last-touch time is kept per
    // attached view.
    val lastTouchTime = Ref.LongRef()
    view.setOnTouchListener(TouchTracker(lastTouchTime, 0))
}
}
