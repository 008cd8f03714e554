/*
 * Carries interstitial load settings from a Builder to BYInterstitialAdLoader, which reads them
 * once when it is constructed. The builder collects values through chained setters, and build()
 * creates the object from the ad slot id and then copies the four remaining fields onto it. Any
 * field left unset stays at 0 or an empty string.
 */
package com.pellaren.sdk.zendezo.api

import androidx.annotation.Keep

/** 插屏广告的加载参数 */
@Keep
class BYInterstitialAdLoadParameters private constructor(val adp: String) {
    var stateCode = 0
    var timeout = 0
    var chanceId = ""
    var requestId = ""

    private constructor(builder: Builder) : this(builder.adp)

    /**
     * 插屏广告加载参数生成器
     * @param adp 广告位 id (注意：不是应用 id)
     */
    @Keep
    class Builder(val adp: String) {
        private var stateCode = 0
        private var timeout = 0
        private var chanceId = ""
        private var requestId = ""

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

        fun build(): BYInterstitialAdLoadParameters {
            return BYInterstitialAdLoadParameters(this).apply {
                this.timeout = this@Builder.timeout
                this.stateCode = this@Builder.stateCode
                this.chanceId = this@Builder.chanceId
                this.requestId = this@Builder.requestId
            }
        }
    }
}
