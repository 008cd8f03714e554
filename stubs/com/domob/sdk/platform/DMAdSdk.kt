// Stand-in: the Domob ad SDK (com.domob.sdk; not served), the members the adapters call: init succeeds, a load
// answers one template ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.domob.sdk.platform

import adstandin.AdScreen
import android.content.Context
import com.domob.sdk.common.config.DMAdConfig
import com.domob.sdk.common.config.DMConfig
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd

class DMAdSdk private constructor() {
    class Config(val sdkVersion: String)

    var isInitSuccess = false
        private set

    fun init(context: Context?, config: DMConfig) {
        isInitSuccess = context != null
    }

    private fun load(context: Context, config: DMAdConfig, listener: DMLoadTemplateAdListener) =
        AdScreen.load(config.codeId?.takeIf { isInitSuccess }, { listOf(DMTemplateAd(context)) }, listener::onLoadSuccess, listener::onLoadFail)

    fun loadSplashAdTemplate(context: Context, config: DMAdConfig, listener: DMLoadTemplateAdListener) = load(context, config, listener)
    fun loadRewardVideoAdTemplate(context: Context, config: DMAdConfig, listener: DMLoadTemplateAdListener) = load(context, config, listener)
    fun loadFeedAdTemplate(context: Context, config: DMAdConfig, listener: DMLoadTemplateAdListener) = load(context, config, listener)
    fun loadInteractionAdTemplate(context: Context, config: DMAdConfig, listener: DMLoadTemplateAdListener) = load(context, config, listener)

    companion object {
        private val instance = DMAdSdk()

        @JvmStatic
        fun getInstance(): DMAdSdk = instance

        @JvmStatic
        fun config(): Config = Config("standin")
    }
}
