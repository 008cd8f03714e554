/*
 * A full-screen ad base class that can detach its view from the ViewGroup held in callbackRef.
 * Subclasses supply that view.
 */
package app.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.BaseAdInfo
import java.lang.ref.WeakReference

abstract class AdViewContainer(context: Context, adInfo: BaseAdInfo) : FullScreenAd(context, adInfo) {

    fun removeFromParent() {
        val view = getAdView() ?: return
        // An ad that has not been exposed stays attached and keeps its callbackRef.
        if (exposeState.get() == ExposeState.UnExpose) {
            return
        }

        val callback = callbackRef.get()
        val parentView = callback as? ViewGroup ?: return
        if (parentView.indexOfChild(view) >= 0) {
            parentView.removeView(view)
        }

        callbackRef = WeakReference(null)
    }

    abstract fun getAdView(): View?
}
