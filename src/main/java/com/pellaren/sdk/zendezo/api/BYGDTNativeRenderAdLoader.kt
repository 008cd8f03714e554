/*
 * Loads GDT native-render ads. It builds an AdRequest from adp with an explicit null second
 * argument and asks AdLoader for the NativeFeedAd type only, with BYGDTNativeRenderAd as the
 * result class.
 */
package com.pellaren.sdk.zendezo.api

import android.content.Context
import androidx.annotation.Keep
import com.pellaren.sdk.zendezo.ad.AdType
import app.ads.AdRequest
import app.ad.AdLoader

@Keep
class BYGDTNativeRenderAdLoader internal constructor(
    private val request: AdRequest,
) {
    @Keep
    constructor(parameters: BYGDTNativeRenderAdLoadParameters) : this(
        AdRequest(parameters.adp, null)
    )

    @Keep
    fun load(context: Context, listener: OnLoadBYGDTNativeRenderAdCompleteListener) {
        AdLoader(request, listOf(AdType.NativeFeedAd), BYGDTNativeRenderAd::class.java)
            // 广告加载监听
            .load(context, listener, null)
    }
}
