// Stand-in: Tencent GDT (YLH) ad SDK (com.qq.e; not served), the members the adapters call: init succeeds with an
// app id, a load answers one ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.qq.e.ads.splash

import adstandin.AdScreen
import android.content.Context
import android.view.ViewGroup
import com.qq.e.comm.util.AdError

interface SplashADListener {
    fun onADLoaded(expireTimestamp: Long)
    fun onNoAD(error: AdError)
    fun onADPresent()
    fun onADExposure()
    fun onADClicked()
    fun onADTick(millisUntilFinished: Long)
    fun onADDismissed()
}

class SplashAD(private val context: Context, private val posId: String?, private val listener: SplashADListener, val fetchDelay: Int) {
    /** The stand-in's ads carry no bid. */
    val ecpm = 0
    private var loaded = false

    fun fetchAdOnly() = AdScreen.load(posId, {}, {
        loaded = true
        listener.onADLoaded(System.currentTimeMillis() + 30 * 60_000L)
    }) { code, msg -> listener.onNoAD(AdError(code, msg)) }

    fun showAd(container: ViewGroup) {
        if (!loaded) return listener.onNoAD(AdError(4011, "splash ad not loaded"))
        loaded = false
        AdScreen.fill(container, AdScreen.splash(context, { listener.onADPresent(); listener.onADExposure() },
            listener::onADClicked, listener::onADDismissed, listener::onADDismissed))
    }
}
