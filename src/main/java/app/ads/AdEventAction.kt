/*
 * A callback whose invoke acts according to mode. Close hides and empties the loader fragment's
 * container, then releases the ad. Click forwards to the reward listener's onAdClick. Show records
 * the ad on the cache, schedules message 1001 on the loader's handler to close it after a timeout,
 * and fires onAdShow once. The secondary constructor always builds show mode. It relies on loader
 * state (closed, adCache, handler, fragment) that it shares with other code.
 */
package app.ads

import android.util.Log
import com.pellaren.sdk.zendezo.api.BYFeedAd
import app.zendezo.download.AdLogHolder
import helpers.appVisible

/**
 * mode is expected to be one of the companion constants. Any value other than close or click takes
 * the show path.
 */
class AdEventAction(
    val adData: FeedAdCache,
    val request: AdRequest,
    val feedAd: BYFeedAd,
    val mode: Int,
) : () -> Unit {

    constructor(feedAd: BYFeedAd, request: AdRequest, adData: FeedAdCache) : this(
        adData = adData,
        request = request,
        feedAd = feedAd,
        mode = MODE_SHOW,
    )

    override fun invoke() {
        val aggregateLoader = adData.loader
        if (mode == MODE_CLOSE) {
            AdLogHolder.logger.log(Log.VERBOSE, "aggregate on close ad: ${feedAd.adInfo}")
            aggregateLoader.fragment?.let { f ->
                val c = f.getAdContainer()
                c.appVisible(false)
                c.removeAllViews()
                // Layout params are reapplied after the container is hidden and emptied.
                f.applyLayoutParams()
            }
            // The ad is released only after its views have been detached.
            feedAd.release()
            return
        }
        if (mode == MODE_CLICK) {
            AdLogHolder.logger.log(Log.VERBOSE, "aggregate on click ad: ${feedAd.adInfo}")
            aggregateLoader.fragment?.rewardAd?.presentListener?.onAdClick()
            return
        }

        // The ad is stored before the timer checks, so the cache holds the shown ad even when the
        // loader is closed.
        adData.feedAd = feedAd

        AdLogHolder.logger.log(Log.VERBOSE, "aggregate on show ad: ${feedAd.adInfo}")
        // No close timer is started if the loader is closed or the cache has no data for this
        // request.
        if (!aggregateLoader.closed.get()) {
            aggregateLoader.adCache?.findAdData(request)?.let {
                // 1001：关闭广告的消息
                aggregateLoader.handler.removeMessages(
                    1001,
                )
                // The timeout is closeTime (default 30) times the cache ratio, truncated. For
                // example, 30 × 0.5 gives 15 s. The outer 30 applies only when adCache is null.
                var timeout = aggregateLoader.adCache?.let {
                    val adpConfig = SdkConfig.findAdpConfig(feedAd.adInfo.requestAdp)
                    ((adpConfig?.closeTime ?: 30) * it.ratio).toInt()
                } ?: 30
                val msg = aggregateLoader.handler.obtainMessage(
                    1001,
                    feedAd,
                )
                aggregateLoader.handler.sendMessageDelayed(msg, (timeout * 1000).toLong())
                AdLogHolder.logger.log(Log.VERBOSE, "start ${feedAd.adInfo} close timer: ${timeout}s")
            }
        }
        aggregateLoader.fragment?.let {
            // compareAndSet lets onAdShow fire at most once per fragment, even when ads are shown
            // repeatedly.
            if (it.rewardCompleted.compareAndSet(false, true)) {
                it.rewardAd.presentListener?.onAdShow()
            }
        }
    }

    private companion object {
        /**
         * 广告关闭
         */
        const val MODE_CLOSE = 0

        /**
         * 广告点击
         */
        const val MODE_CLICK = 1

        /**
         * 广告打开/展示
         */
        const val MODE_SHOW = 2
    }
}
