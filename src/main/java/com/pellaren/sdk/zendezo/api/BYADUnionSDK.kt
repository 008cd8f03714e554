/*
 * Public singleton entry point for the SDK. initialize works from the shared
 * SdkInitializer.status. A failed earlier attempt is reset to UnStart so it can be retried. Any
 * started or finished state only notifies the callback, and only UnStart launches
 * SdkInitializer.init through SdkBootstrap.runAsync. isInitSuccess reads the same status, and
 * setPolicyId ignores calls until it reports LoadSuccess.
 */
package com.pellaren.sdk.zendezo.api

import android.content.Context
import androidx.annotation.Keep
import app.zendezo.download.AdLogHolder
import app.zendezo.download.LoadState
import app.zendezo.download.SdkBootstrap
import app.ads.SdkConfig2
import app.ads.SdkInitializer

/**
 * SDK的主入口
 */
@Keep
open class BYADUnionSDK private constructor() {
    @Keep
    open fun getUid(): String {
        // Returns an empty string while SdkBootstrap holds no context, without asking it for the
        // uid.
        return if (SdkBootstrap.getContext() == null) {
            ""
        } else {
            SdkBootstrap.getUid()
        }
    }

    @Keep
    open fun getSDKVersion(): String = "1.6.2"

    @Keep
    open fun initialize(
        context: Context,
        parameters: BYSDKInitializeParameters,
        callback: OnBYSDKInitializeCompleteCallback,
    ) {
        // compareAndSet changes the state only when it is exactly LoadFail, so a failed init can
        // be retried and every other state is left as it is.
        SdkInitializer.status.compareAndSet(LoadState.LoadFail, LoadState.UnStart)
        if (SdkInitializer.status.get() != LoadState.UnStart) {
            // 已开始或完成初始化
            SdkInitializer.notifyCallback(parameters.appId, callback)
            return
        }
        SdkBootstrap.runAsync { SdkInitializer.init(context, parameters, callback) }
    }

    @Keep
    open fun isInitSuccess(): Boolean {
        return SdkInitializer.status.get() == LoadState.LoadSuccess
    }

    @Keep
    open fun setPolicyId(policyId: String) {
        // Ignored before a successful init; the id is not stored for later use.
        if (!isInitSuccess()) return
        SdkConfig2.policyId = policyId
    }

    @Keep
    companion object {
        /**
         * Checked once without the lock and again inside it, so only the first caller to enter the
         * synchronized block creates the instance.
         */
        @Volatile
        private lateinit var instance: BYADUnionSDK

        @JvmStatic
        @Keep
        fun getInstance(): BYADUnionSDK {
            if (!this::instance.isInitialized) {
                synchronized(BYADUnionSDK::class.java) {
                    if (!this::instance.isInitialized) {
                        instance = BYADUnionSDK()
                    }
                }
            }
            return instance
        }

        @JvmStatic
        @Keep
        fun setLoggable(value: Boolean) {
            val loggable = AdLogHolder.loggable

            if (value) {
                AdLogHolder.setEnabled(value)
            } else {
                if (!loggable.get()) {
                    AdLogHolder.setEnabled(false)
                }
            }
        }
    }
}
