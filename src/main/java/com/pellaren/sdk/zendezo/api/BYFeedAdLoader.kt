/*
 * Loads feed ads through AdLoader with the FeedAd and NativeFeedAd types and BYFeedAd as the
 * result class. The public constructor turns BYFeedAdLoadParameters into an AdRequest. A positive
 * timeout gives a capped millisecond timeout with preload off. Any other value builds a preload
 * request without a timeout argument. stateCode and chanceId are always copied over, and requestId
 * only when it is non-empty.
 */
package com.pellaren.sdk.zendezo.api

import android.content.Context
import androidx.annotation.Keep
import com.pellaren.sdk.zendezo.ad.AdType
import app.ads.AdRequest
import app.ad.AdLoader

@Keep
class BYFeedAdLoader() {
    /**
     * Assigned by both secondary constructors; load reads it.
     */
    private lateinit var request: AdRequest

    internal constructor(request: AdRequest) : this() {
        this.request = request
    }

    @Keep
    constructor(parameters: BYFeedAdLoadParameters) : this() {
        request = when {
            // Example: a timeout of 5 gives 5000 ms, and 45 gives 45000, which is capped to 30000.
            parameters.timeout > 0 -> {
                // timeout 最长 30s
                val timeout = (parameters.timeout * 1000).coerceAtMost(30000)

                // 不执行预拉取、不接入预加载
                AdRequest(parameters.adp, timeout, true,
                    preload = false,
                    canSkip = false)
            }
            else -> {
                // Reached for a timeout of 0 or less; no timeout argument is passed.
                AdRequest(parameters.adp, preload = true)
            }
        }
        request.stateCode = parameters.stateCode
        request.chanceId = parameters.chanceId

        // An empty requestId leaves the AdRequest's own id in place.
        if (parameters.requestId.isNotEmpty()) {
            request.requestId = parameters.requestId
        }
    }

    @Keep
    fun load(context: Context, listener: OnLoadBYFeedAdCompleteListener) {
        val types = listOf(AdType.FeedAd, AdType.NativeFeedAd)

        // The listener is passed to AdLoader directly, with no adapter.
        AdLoader(request, types, BYFeedAd::class.java)
            // 广告加载监听
            .load(context, listener, null)
    }
}
