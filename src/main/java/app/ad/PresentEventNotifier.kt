/*
 * Sends click events (kind 0) or show events (any other kind) to a BaseAd's listener; the show
 * path also cancels the pending show timeout, so that timeout cannot later report a failure.
 */
package app.ad

import app.zendezo.thread.MainThread
import kotlin.jvm.internal.Lambda

class PresentEventNotifier(
    val owner: BaseAd,
    val kind: Int,
) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        if (kind != 0) {
            owner.presentListener?.onAdShow()
            owner.exposeTimeout?.let { runnable ->
                MainThread.removeCallbacks(runnable)
            }
        } else {
            owner.presentListener?.onAdClick()
        }
    }
}
