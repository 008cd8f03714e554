package ads.base

import app.ads.BaseAdInfo
import app.zendezo.download.AdLogHolder

/** The share of taps on a close or skip button that go to the ad instead (in percent). */
val BaseAdInfo.skipPercent: Int
    get() = optIntValue(0, "skPercent")

/** Logs the life of the SDK's ad views. */
object EventLogger {
    fun logPause(view: Any) = AdLogHolder.logger.log(2, "${view.javaClass.simpleName} pause")

    fun logResume(view: Any) = AdLogHolder.logger.log(2, "${view.javaClass.simpleName} resume")

    fun logRelease(view: Any) = AdLogHolder.logger.log(2, "${view.javaClass.simpleName} release")
}
