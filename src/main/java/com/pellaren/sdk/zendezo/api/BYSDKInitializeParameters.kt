/*
 * Holds the SDK's initialization settings: the app id and token fixed at construction, plus a
 * privacy-consent flag, a mini-program listener, an app channel and a policy id. The builder keeps
 * its own copies, and build() transfers them onto the new object after construction. Unset values
 * stay as consent granted, no listener, and an empty channel and policy id.
 */
package com.pellaren.sdk.zendezo.api

import androidx.annotation.Keep

/**
 * SDK 的最简初始化参数
 *
 * @param appId 应用 id
 * @param token 账户 token
 */
@Keep
class BYSDKInitializeParameters private constructor(val appId: String, val token: String) {
    var agreePrivacyStrategy = true
    var onMiniAppIdPathListener: OnMiniAppIdPathListener? = null
    var appChannel: String = ""
    var policyId: String = ""

    /**
     * Takes only appId and token from the builder, so build() must copy the remaining four fields
     * or they keep their defaults.
     */
    private constructor(builder: Builder) : this(builder.appId, builder.token)
    /**
     * SDK 的初始化参数生成器
     *
     * @param appId 应用 id
     * @param token 账户 token
     */
    @Keep
    class Builder(val appId: String, val token: String) {
        private var agreePrivacyStrategy = true
        private var onMiniAppIdPathListener: OnMiniAppIdPathListener? = null
        private var appChannel: String = ""
        private var policyId: String = ""
        /**
         * 注册获取小程序appId与path的回调
         */
        fun setOnMiniAppIdPathListener(listener: OnMiniAppIdPathListener) : Builder {
            this.onMiniAppIdPathListener = listener
            return this
        }

        fun appChannel(appChannel: String) : Builder {
            this.appChannel = appChannel
            return this
        }

        fun policyId(policyId: String) : Builder {
            this.policyId = policyId
            return this
        }

        /**
         * 是否同意隐私协议。
         * - 若未设置，默认为同意。
         */
        fun agreePrivacyStrategy(agree: Boolean): Builder {
            this.agreePrivacyStrategy = agree
            return this
        }

        fun build(): BYSDKInitializeParameters {
            return BYSDKInitializeParameters(this).apply {
                this.agreePrivacyStrategy = this@Builder.agreePrivacyStrategy
                this.onMiniAppIdPathListener = this@Builder.onMiniAppIdPathListener
                this.appChannel = this@Builder.appChannel
                this.policyId = this@Builder.policyId
            }
        }
    }
}
