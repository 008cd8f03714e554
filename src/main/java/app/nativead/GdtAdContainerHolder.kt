package app.nativead

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads3.MaterialViewHolder
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.widget.NativeAdContainer

/** Holds a GDT native ad's view inside the NativeAdContainer GDT needs, and binds the ad's media view for it. */
class GdtAdContainerHolder {
    var container: NativeAdContainer? = null
        private set

    fun attach(root: ViewGroup) {
        if (container != null) return
        (root.parent as? ViewGroup)?.removeView(root)
        container = NativeAdContainer(root.context).apply { addView(root) }
    }

    /** Binds [info]'s media to a new media view and hands it on as the ad's material. */
    fun bind(context: Context, info: GdtNativeAdInfo, size: WidgetSize?, onMaterial: (MaterialViewHolder) -> Unit): Boolean {
        container ?: return false
        val mediaView = MediaView(context)
        info.unifiedAd.bindMediaView(mediaView, VideoOption.Builder().build(), null)
        val params = FrameLayout.LayoutParams(size?.intWidth ?: -1, size?.intHeight ?: -2)
        onMaterial(object : MaterialViewHolder(mediaView, params) {
            override fun pauseMaterial() {}
            override fun resumeMaterial() {}
            override fun releaseMaterial() {}
        })
        return true
    }

    fun release() {
        container?.removeAllViews()
        container = null
    }
}
