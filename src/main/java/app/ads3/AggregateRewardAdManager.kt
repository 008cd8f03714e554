package app.ads3

import android.content.Context
import android.util.Log
import app.ads.AdRequest
import app.ads.FeedAdCache
import app.ads.FeedAdEntry
import app.zendezo.download.AdLogHolder
import app.zendezo.download.LoadState
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYFeedAd
import com.pellaren.sdk.zendezo.api.BYFeedAdLoader
import com.pellaren.sdk.zendezo.api.OnLoadBYFeedAdCompleteListener
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * The aggregate reward ad of a reward policy: one feed ad from each of the policy's adps, shown together in the ad page
 * in place of a reward video. It is ready once every adp has answered and all of them brought an ad.
 */
class AggregateRewardAdManager(val request: AdRequest) {
    val loadStatus = AtomicReference(LoadState.UnStart)
    var feedAdCache: FeedAdCache? = null

    fun load(context: Context, adpList: List<AdRequest>?, callback: (AggregateRewardAd?) -> Unit) {
        if (adpList.isNullOrEmpty()) return callback(null)
        if (!loadStatus.compareAndSet(LoadState.UnStart, LoadState.Loading)) return
        val cache = FeedAdCache(ArrayList(adpList.map { FeedAdEntry(it) }), 1f)
        feedAdCache = cache
        val waiting = AtomicInteger(adpList.size)
        val answered = {
            if (waiting.decrementAndGet() == 0) {
                val loaded = synchronized(cache) { cache.allLoaded() }
                AdLogHolder.logger.log(Log.VERBOSE, "aggregate reward ad for $request loaded: $loaded")
                loadStatus.set(LoadState.fromSuccess(loaded))
                callback(if (loaded) AggregateRewardAd(request, this) else null)
            }
        }
        for (adp in adpList) {
            BYFeedAdLoader(adp).load(context, object : OnLoadBYFeedAdCompleteListener {
                override fun onLoadAdSuccess(adList: List<BYFeedAd>) {
                    adList.firstOrNull()?.let { FeedAdCache.onFeedAdLoaded(it, adp, cache) }
                    answered()
                }

                override fun onLoadAdFail(error: BYAdError) {
                    AdLogHolder.logger.warn("aggregate reward ad: load $adp fail: $error")
                    answered()
                }
            })
        }
    }
}
