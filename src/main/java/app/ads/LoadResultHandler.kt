/*
 * Handles one waterfall slot's load result. A success is added to the loader's successAds, and
 * whichever outcome first flips the shared done flag advances the waterfall to the next index.
 */
package app.ads

import android.util.Log
import app.ad.BaseAd
import app.zendezo.download.AdLogHolder
import java.util.concurrent.atomic.AtomicBoolean

class LoadResultHandler(
    val adInfo: BaseAdInfo,
    val index: Int,
    val loader: BatchAdLoader,
    val done: AtomicBoolean,
) : Function1<Result<BaseAd>, Unit> {
    override fun invoke(result: Result<BaseAd>) {
        result.onSuccess { ad ->
            AdLogHolder.logger.log(Log.VERBOSE, "load $adInfo at $index success")
            loader.successAds.add(ad)
            if (done.compareAndSet(false, true)) {
                loader.loadAt(loader.currentIndex + 1, true)
            } else {
                // Successes that arrive after done is set call loadAt at the current index with
                // false instead of advancing; failures that arrive later do nothing.
                loader.loadAt(loader.currentIndex, false)
            }
        }
        result.exceptionOrNull()?.also {
            AdLogHolder.logger.warn("load $adInfo at $index fail: $it")
            if (done.compareAndSet(false, true)) {
                loader.loadAt(loader.currentIndex + 1, true)
            }
        }
    }
}
