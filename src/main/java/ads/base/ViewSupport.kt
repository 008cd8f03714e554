package ads.base

import android.util.Log
import app.ads.BaseAdInfo
import app.zendezo.download.AdLogHolder

/** The share of taps on a close or skip button that go to the ad instead (in percent). */
val BaseAdInfo.skipPercent: Int
    get() = optIntValue(0, "skPercent")

/** Logs the life of the SDK's ad views. */
object EventLogger {
    fun logPause(view: Any) = AdLogHolder.logger.log(Log.VERBOSE, "${view.javaClass.simpleName} pause")

    fun logResume(view: Any) = AdLogHolder.logger.log(Log.VERBOSE, "${view.javaClass.simpleName} resume")

    fun logRelease(view: Any) = AdLogHolder.logger.log(Log.VERBOSE, "${view.javaClass.simpleName} release")
}

/** Whether a native interstitial fills the screen (its "fullScreen" setting). */
val BaseAdInfo.isFullScreen: Boolean
    get() = optIntValue(0, "fullScreen") == 1

/** The size of a native interstitial that does not fill the screen: 80% of the screen's width, 4:3. */
fun android.content.Context.getWidgetSize(adInfo: BaseAdInfo): com.pellaren.sdk.zendezo.widgets.WidgetSize {
    val width = resources.displayMetrics.widthPixels * 4 / 5
    return com.pellaren.sdk.zendezo.widgets.WidgetSize(width, width * 3 / 4)
}
