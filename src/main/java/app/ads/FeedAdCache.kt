/*
 * Tracks feed ads for a set of requests matched by adp. onFeedAdLoaded fills the entries and, once
 * every entry is loaded, rebuilds resultList in entry order. takeAd and dispatchResult then read
 * that list to pick the result that follows a request. All access goes through the instance lock,
 * and the nested synchronized calls rely on that lock being reentrant.
 */
package app.ads

import android.util.Log
import app.zendezo.thread.MainThread
import com.pellaren.sdk.zendezo.api.BYFeedAd
import app.zendezo.download.AdLogHolder
import java.util.concurrent.atomic.AtomicBoolean

class FeedAdCache(val entries: ArrayList<FeedAdEntry>, val ratio: Float) {

    var feedAd: BYFeedAd? = null
    val resultList = arrayListOf<Pair<AdRequest, BYFeedAd>>()
    val loading = AtomicBoolean(false)
    var widthRatio = 1f

    fun allLoaded(): Boolean {
        synchronized(this) {
            // Returns true for an empty entries list.
            return entries.all { it.loaded }
        }
    }

    fun takeAd(request: AdRequest) {
        synchronized(this) {
            val entry = findEntry(request)
            val ad = entry?.feedAd
            if (ad != null) {
                // adnet: MainThread.post(AdEventAction(this, request, ad, 0))
                dispatchResult(request)
                return
            }
        }
    }

    fun findEntry(request: AdRequest): FeedAdEntry? {
        // Only the first entry with a matching adp is found, so requests with duplicate adps share
        // one entry.
        return entries.firstOrNull { it.request.adp == request.adp }
    }

    // Index of the result that follows the given request; 0 when the request is not in the list
    fun indexOfResult(request: AdRequest): Int? {
        synchronized(this) {
            // With 3 results, a match at index 1 gives 2. A match at the last index gives 3, which
            // fails the size check, so null is returned.
            val index = resultList.indexOfFirst { it.first.adp == request.adp } + 1
            return index.takeIf { it >= 0 && it < resultList.size }
        }
    }

    fun dispatchResult(request: AdRequest) {
        synchronized(this) {
            val index = indexOfResult(request)
            if (index != null) {
                val param = resultList[index]
                // adnet: MainThread.post(MainThreadTask(6, param, this))
                return
            }
            // Reached when the request is the last result or when resultList is empty.
            MainThread.post { AdLogHolder.logger.log(Log.VERBOSE, "aggregate add all close") }
        }
    }

    companion object {

        @JvmStatic
        fun onFeedAdLoaded(ad: BYFeedAd, request: AdRequest, cache: FeedAdCache) {
            synchronized(cache) {
                val entry = cache.findEntry(request)
                entry?.feedAd = ad
                entry?.loaded = true
                if (cache.allLoaded()) {
                    cache.resultList.clear()
                    for (entry in cache.entries) {
                        val ad = entry.feedAd
                        if (ad != null) {
                            cache.resultList.add(Pair(entry.request, ad))
                        }
                    }
                    return
                }
            }
        }
    }
}
