/*
 * Requests native feed ads only and hands the caller's listener straight to AdLoader, without the
 * CallbackAdapter wrapper that the other loaders use.
 */
package com.pellaren.sdk.zendezo.api

import android.content.Context

import androidx.annotation.Keep

import app.ads.AdRequest
import app.ad.AdLoader

import com.pellaren.sdk.zendezo.ad.AdType

/**
 * 渲染广告的加载接口, 可以获取渲染广告的必要参数
 */
@Keep
class BYNativeRenderAdLoader(private val request: AdRequest) {

    /**
     * Passes null as the second AdRequest argument, where the other loaders pass a millisecond
     * timeout.
     */
    constructor(parameters: BYNativeRenderAdLoadParameters) : this(AdRequest(parameters.adp, null))

    /**
     * 获取渲染广告参数
     */
    fun load(context: Context, listener: OnLoadBYNativeRenderAdCompleteListener) {
        val typeList = listOf(AdType.NativeFeedAd)
        AdLoader(
            request,
            typeList,
            BYNativeRenderAd::class.java
        ).load(context, listener, null)
    }
}
