/*
 * Turns interstitial load parameters into an AdRequest once, at construction, and then starts a
 * load that accepts several interstitial-style and native formats. Each load call makes a new
 * AdLoader over that same request and wraps the caller's listener in a CallbackAdapter.
 */
package com.pellaren.sdk.zendezo.api

import android.content.Context

import androidx.annotation.Keep

import app.ads.AdRequest
import app.ad.AdLoader
import app.zendezo.download.CallbackAdapter

import com.pellaren.sdk.zendezo.ad.AdType

/** 插屏广告加载器 */
@Keep
open class BYInterstitialAdLoader private constructor() {
    private lateinit var request: AdRequest

    constructor(parameters: BYInterstitialAdLoadParameters) : this() {
        request = if (parameters.timeout > 0) {
            // Seconds become milliseconds capped at 30000: 5 gives 5000 and 45 gives 30000. Zero
            // or negative timeouts take the single-argument AdRequest instead.
            val timeOut = (parameters.timeout * 1000).let { if (it > 30 * 1000) 30 * 1000 else it }
            AdRequest(parameters.adp, timeOut)
        } else {
            AdRequest(parameters.adp)
        }
        request.stateCode = parameters.stateCode
        request.chanceId = parameters.chanceId
        if (parameters.requestId.isNotEmpty()) {
            request.requestId = parameters.requestId
        }
    }

    /**
     * 加载插屏广告
     */
    open fun load(context: Context, listener: OnLoadBYInterstitialAdCompleteListener) {
        val typeList = listOf(
            AdType.InterstitialAd,
            AdType.FullScreenVideoInterstitialAd,
            AdType.NativeInterstitialAd,
            AdType.NativeFeedAd
        )
        AdLoader(request, typeList, BYInterstitialAd::class.java)
            .load(context, CallbackAdapter(listener), null)
    }
}
