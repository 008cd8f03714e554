/*
 * Holds only the ad slot id for a native render load. The builder adds nothing beyond it, and
 * build() wraps it unchanged for BYNativeRenderAdLoader.
 */
package com.pellaren.sdk.zendezo.api

import androidx.annotation.Keep

/**
 * 用于获取渲染广告的参数
 */
@Keep
class BYNativeRenderAdLoadParameters private constructor(val adp: String) {

    private constructor(builder: Builder) : this(builder.adp)

    /**
     * 获取渲染广告参数生成器
     * @param adp 广告位 id(注意：不是应用 id)
     */
    @Keep
    class Builder(val adp: String) {
        fun build(): BYNativeRenderAdLoadParameters {
            return BYNativeRenderAdLoadParameters(this)
        }
    }
}
