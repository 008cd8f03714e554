// Stand-in: Tencent GDT (YLH) ad SDK (com.qq.e; not served), the members the adapters call: init succeeds with an
// app id, a load answers one ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.qq.e.ads.rewardvideo

import adstandin.AdScreen
import android.app.Activity
import android.content.Context
import com.qq.e.comm.util.AdError

interface RewardVideoADListener {
    fun onADLoad()
    fun onVideoCached()
    fun onADShow()
    fun onADExpose()
    fun onReward(map: Map<String, Any>)
    fun onADClick()
    fun onVideoComplete()
    fun onADClose()
    fun onError(error: AdError)
}

class RewardVideoAD(val context: Context, private val posId: String?, private val listener: RewardVideoADListener, val volumeOn: Boolean) {
    /** The stand-in's ads carry no bid. */
    val ecpm = 0
    var expireTimestamp = 0L
        private set
    private var shown = false

    val isValid: Boolean get() = expireTimestamp > System.currentTimeMillis() && !shown

    fun loadAD() = AdScreen.load(posId, {}, {
        expireTimestamp = System.currentTimeMillis() + 30 * 60_000L
        shown = false
        listener.onADLoad()
        listener.onVideoCached()
    }) { code, msg -> listener.onError(AdError(code, msg)) }

    fun showAD(activity: Activity) {
        if (!isValid) return listener.onError(AdError(4014, "ad not loaded or already shown"))
        shown = true
        AdScreen.video(activity, { listener.onADShow(); listener.onADExpose() }, listener::onADClick,
            { listener.onVideoComplete(); listener.onReward(mapOf("transId" to ":")) }, listener::onADClose)
    }
}
