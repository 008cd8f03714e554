/*
 * Forwards a feed ad's events to the aggregate cache. Show and click look up the request's entry
 * under the cache lock and dispatch an AdEventAction through MainThreadDeps, while close and show
 * failure pass the request to takeAd.
 */
package app.ads3

import app.ads.AdEventAction
import app.ads.AdRequest
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.OnBYFeedAdEventListener
import thread.MainThreadDeps

class FeedAdEventListener(
    val request: AdRequest,
    @Suppress("PropertyName") val `$host`: AggregateAdHost,
) : OnBYFeedAdEventListener {
    override fun onAdShow() {
        // Nothing happens when the host has no cache or the entry holds no feed ad.
        val host = `$host`.adCache ?: return
        val request = this.request
        synchronized(host) {
            host.findEntry(request)
                ?.feedAd
                ?.also {
                    MainThreadDeps.onAdClick(AdEventAction(it, request, host))
                }
        }
    }

    override fun onAdClick() {
        val host = `$host`.adCache ?: return
        val request = this.request
        synchronized(host) {
            host.findEntry(request)
                ?.feedAd
                ?.also {
                    MainThreadDeps.onAdClick(AdEventAction(host, request, it, 1))
                }
        }
    }

    override fun onAdClose() {
        val host = `$host`.adCache ?: return
        host.takeAd(request)
    }

    override fun onAdShowFail(error: BYAdError) {
        val host = `$host`.adCache ?: return
        host.takeAd(request)
    }
}
