/*
 * Builds a splash AdRequest from the parameters once, at construction, and loads only the splash
 * ad type on each call. Each call wraps the listener in a CallbackAdapter and creates a fresh
 * AdLoader over that same request.
 */
package com.pellaren.sdk.zendezo.api

import android.content.Context

import androidx.annotation.Keep

import app.ads.AdRequest
import app.ad.AdLoader

import com.pellaren.sdk.zendezo.ad.AdType

import app.zendezo.download.CallbackAdapter

/** 开屏广告加载器 */
@Keep
class BYSplashAdLoader private constructor() {
    private lateinit var request: AdRequest

    constructor(parameters: BYSplashAdLoadParameters) : this() {
        request = if (parameters.timeout > 0) {
            // Seconds to milliseconds, capped at 30000: 10 gives 10000 and 40 gives 30000. Zero or
            // negative timeouts use the single-argument AdRequest.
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
     * 加载开屏广告
     */
    fun load(context: Context, listener: OnLoadBYSplashAdCompleteListener) {
        val typeList = listOf(AdType.SplashAd)
        AdLoader(request, typeList, BYSplashAd::class.java).load(context, CallbackAdapter(listener), null)
    }
}
