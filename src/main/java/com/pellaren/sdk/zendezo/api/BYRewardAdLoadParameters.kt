/*
 * Gathers reward video load settings and builds the AdRequest that BYRewardAdLoader takes from it.
 * The builder's values are copied onto the object right after construction. The request is created
 * lazily on first access, so it reflects those values and the ad slot configuration found at that
 * moment. Later changes to the public fields do not reach a request that has already been built.
 */
package com.pellaren.sdk.zendezo.api

import androidx.annotation.Keep

import app.ads.AdRequest
import app.ads.SdkConfig2

/**
 * 激励视频的加载参数
 *
 * @param adp 广告位 id (注意：不是应用 id)
 * @param preload 是否预加载
 */
@Keep
class BYRewardAdLoadParameters private constructor(val adp: String, val preload: Boolean) {
    var stateCode = 0
    var timeout = 0
    var chanceId = ""
    var requestId = ""
    internal val request: AdRequest by lazy {
        // the adp's timeout from init caps the load (30 s without one), never under a second
        val pooledLength = SdkConfig2.findAdpConfig(adp)?.pooledLength ?: 30_000
        // Examples with a pooledLength of 8000: timeout 5 gives 5000, timeout 20 gives 8000, and
        // timeout 0 gives 8000. A pooledLength of 500 gives 1000 whatever the timeout, because the
        // lower bound is applied last.
        val timeOut = if (timeout > 0) (timeout * 1000).coerceAtMost(pooledLength).coerceAtLeast(1_000) else pooledLength.coerceAtLeast(1_000)
        AdRequest(adp, timeOut, preload).apply {
            this.stateCode = this@BYRewardAdLoadParameters.stateCode
            this.chanceId = this@BYRewardAdLoadParameters.chanceId
            // An empty requestId leaves whatever id the AdRequest already has.
            if (this@BYRewardAdLoadParameters.requestId.isNotEmpty()) {
                this.requestId = this@BYRewardAdLoadParameters.requestId
            }
        }
    }
    @Keep
    class Builder(val adp: String) {
        /**
         * Readable from outside, but changed only through preloadEnable.
         */
        var preload: Boolean = false
            private set
        private var stateCode = 0
        private var timeout = 0
        private var chanceId = ""
        private var requestId = ""

        /**
         * 是否预加载
         * @param enable 是否预加载
         */
        fun preloadEnable(enable: Boolean): Builder {
            this.preload = enable
            return this
        }

        /**
         * 请求 id
         * @param requestId 请求 id
         */
        fun setRequestId(requestId: String): Builder {
            this.requestId = requestId
            return this
        }

        /**
         * 设置 stateCode
         * @param stateCode 状态码
         */
        fun setStateCode(stateCode: Int, chanceId: String): Builder {
            this.stateCode = stateCode
            this.chanceId = chanceId
            return this
        }

        /**
         * 设置超时时间
         * @param timeout 超时时间（秒）
         */
        fun setTimeOut(timeout: Int): Builder {
            this.timeout = timeout
            return this
        }

        fun build(): BYRewardAdLoadParameters {
            return BYRewardAdLoadParameters(adp, preload).apply {
                this.timeout = this@Builder.timeout
                this.stateCode = this@Builder.stateCode
                this.chanceId = this@Builder.chanceId
                this.requestId = this@Builder.requestId
            }
        }
    }
}
