// Stand-in: Tencent GDT (YLH) ad SDK (com.qq.e; not served), the members the adapters call: init succeeds with an
// app id, a load answers one ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.qq.e.ads.interstitial2

import adstandin.AdScreen
import android.app.Activity
import com.qq.e.comm.util.AdError

interface UnifiedInterstitialADListener {
    fun onADReceive()
    fun onVideoCached()
    fun onNoAD(err: AdError?)
    fun onADOpened()
    fun onADExposure()
    fun onADClicked()
    fun onADClosed()
    fun onADLeftApplication()
    fun onRenderSuccess()
    fun onRenderFail()
}

interface UnifiedInterstitialMediaListener {
    fun onVideoInit()
    fun onVideoLoading()
    fun onVideoReady(l: Long)
    fun onVideoStart()
    fun onVideoPause()
    fun onVideoComplete()
    fun onVideoError(adError: AdError?)
    fun onVideoPageOpen()
    fun onVideoPageClose()
}

class UnifiedInterstitialAD(private val activity: Activity, private val posId: String?, private var listener: UnifiedInterstitialADListener?) {
    private var mediaListener: UnifiedInterstitialMediaListener? = null
    private var loaded = false

    /** The stand-in's ads carry no bid. */
    val ecpm = 0
    val isValid: Boolean get() = loaded

    fun setMediaListener(listener: UnifiedInterstitialMediaListener?) {
        mediaListener = listener
    }

    fun loadAD() = AdScreen.load(posId, {}, {
        loaded = true
        listener?.onADReceive()
        listener?.onRenderSuccess()
        listener?.onVideoCached()
    }) { code, msg -> listener?.onNoAD(AdError(code, msg)) }

    fun show() {
        if (!loaded) return
        loaded = false
        AdScreen.cover(activity, { listener?.onADClicked() }, { listener?.onADClosed() })
        listener?.onADOpened()
        listener?.onADExposure()
    }

    fun destroy() {
        listener = null
        mediaListener = null
    }
}
