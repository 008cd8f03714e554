package app.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.ads.BaseAdInfo
import java.lang.ref.WeakReference

abstract class AdViewContainer(context: Context, adInfo: BaseAdInfo) : FullScreenDisplayAd(context, adInfo) {

    fun removeFromParent() {
        val view = getAdView() ?: return
        if (exposeState.get() == ExposeState.UnExpose) {
            return
        }

        val callback = callbackRef.get()
        val parentView = callback as? ViewGroup ?: return
        if (view in parentView.children) {
            parentView.removeView(view)
        }

        callbackRef = WeakReference(null)
    }

    abstract fun getAdView(): View?
}
