/*
 * Adds close and resource-prepared notifications to full-screen ads; each flag flips at most once,
 * and the matching PresentEventCallback kind runs on the main thread.
 */
package app.ad

import android.content.Context
import app.ads.BaseAdInfo
import app.zendezo.thread.MainThread
import java.util.concurrent.atomic.AtomicBoolean

abstract class FullScreenAd(
    context: Context,
    adInfo: BaseAdInfo,
) : BaseAd(context, adInfo) {

    /**
     * Once set, later notifyClose calls do nothing, so the close event reaches the listener at
     * most once.
     */
    val closed = AtomicBoolean(false)
    val resourcePrepared = AtomicBoolean(false)

    open fun onAdClose() {
        notifyClose()
    }

    fun notifyClose() {
        if (closed.compareAndSet(false, true)) {
            MainThread.runOnMain(PresentEventCallback(this, 0))
        }
    }

    fun notifyResourcePrepared() {
        if (resourcePrepared.compareAndSet(false, true)) {
            MainThread.runOnMain(PresentEventCallback(this, 1))
        }
    }
}
