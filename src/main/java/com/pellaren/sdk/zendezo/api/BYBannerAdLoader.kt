/*
 * Loads a banner ad. It wraps the parameters' adp in an AdRequest and passes that to AdLoader with
 * the BannerAd and NativeFeedAd types and BYBannerAd as the result class.
 */
package com.pellaren.sdk.zendezo.api

import android.content.Context
import androidx.annotation.Keep
import com.pellaren.sdk.zendezo.ad.AdType
import app.zendezo.download.CallbackAdapter
import app.ads.AdRequest
import app.ad.AdLoader

@Keep
class BYBannerAdLoader internal constructor(
    private val request: AdRequest,
) {
    @Keep
    constructor(parameters: BYBannerAdLoadParameters) : this(AdRequest(parameters.adp))

    @Keep
    fun load(context: Context, listener: OnLoadBYBannerAdCompleteListener) {
        val types = listOf(AdType.BannerAd, AdType.NativeFeedAd)

        // Unlike the feed and GDT loaders, the listener is wrapped in CallbackAdapter before it
        // reaches AdLoader.
        AdLoader(request, types, BYBannerAd::class.java)
            // 广告加载监听
            .load(context, CallbackAdapter(listener), null)
    }
}
