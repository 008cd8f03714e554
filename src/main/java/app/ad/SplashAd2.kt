/*
 * Fits BaseAd to the splash interface. show checks the container context before calling showAd,
 * onPause and onResume drive visibility tracking, and notifyClose forwards the close reason to the
 * splash listener.
 */
package app.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.BaseAdInfo
import com.pellaren.sdk.zendezo.api.BYSplashAd
import com.pellaren.sdk.zendezo.api.OnBYSplashAdEventListener
import com.pellaren.sdk.zendezo.api.SplashAdCloseReason

abstract class SplashAd2(
    context: Context,
    adInfo: BaseAdInfo,
) : BaseAd(context, adInfo), BYSplashAd {

    final override fun onPause() {
        onVisibilityChanged(false)
    }

    final override fun onResume() {
        onVisibilityChanged(true)
    }

    final override fun show(container: ViewGroup, listener: OnBYSplashAdEventListener) {
        val context = container.context
        if (context != null) {
            // A null context shows nothing; a non-Activity context skips the finishing and
            // destroyed check.
            if (context !is Activity || (!context.isFinishing && !context.isDestroyed)) {
                showAd(container, listener)
            }
        }
    }

    /**
     * This has no once-only guard and keeps the listener, so every call reaches the listener.
     */
    fun notifyClose(reason: SplashAdCloseReason) {
        (presentListener as OnBYSplashAdEventListener?)?.onAdClose(reason)
    }
}
