// Stand-in: Tencent GDT (YLH) ad SDK (com.qq.e; not served), the members the adapters call: init succeeds with an
// app id, a load answers one ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.qq.e.ads.nativ

import adstandin.AdScreen
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

class MediaView(context: Context) : FrameLayout(context)

interface NativeADMediaListener

interface NativeADEventListener {
    fun onADExposed()
    fun onADClicked()
    fun onADError(error: AdError)
    fun onADStatusChanged()
}

interface NativeADUnifiedListener {
    fun onADLoaded(ads: List<NativeUnifiedADData>)
    fun onNoAD(error: AdError)
}

class NativeUnifiedADData(val title: String, val desc: String) {
    val iconUrl: String? = null
    val imgUrl: String? = null
    val ctaText: String? = null
    /** The stand-in's ads carry no bid. */
    val ecpm = 0
    private var listener: NativeADEventListener? = null
    private var container: NativeAdContainer? = null

    fun setNativeAdEventListener(listener: NativeADEventListener?) {
        this.listener = listener
    }

    /** Taps on [clickViews] are clicks; the ad counts as exposed once bound in a shown container. */
    fun bindAdToView(context: Context, container: NativeAdContainer, params: FrameLayout.LayoutParams?, clickViews: List<View>) {
        this.container = container
        clickViews.forEach { it.setOnClickListener { listener?.onADClicked() } }
        AdScreen.post {
            if (container.isAttachedToWindow) listener?.onADExposed() else listener?.onADError(AdError(5001, "container not shown"))
        }
    }

    /** The blank ad has no video: the media view stays empty. */
    fun bindMediaView(mediaView: MediaView, option: VideoOption?, listener: NativeADMediaListener?) {}

    fun destroy() {
        listener = null
        container = null
    }
}

class NativeUnifiedAD(context: Context, private val posId: String?, private val listener: NativeADUnifiedListener) {
    fun loadData(count: Int) = AdScreen.load(posId, { List(maxOf(count, 1)) { NativeUnifiedADData("GDT ad $posId", "") } },
        listener::onADLoaded) { code, msg -> listener.onNoAD(AdError(code, msg)) }
}
