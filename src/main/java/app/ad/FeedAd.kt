/*
 * Fits a view-based ad to the feed ad interface. show checks the container's context and starts
 * showAd with the container as target; onPause and onResume feed onVisibilityChanged. close
 * removes the view from its parent unless the listener is an interstitial or reward ad, then sends
 * the close event once.
 */
package app.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.ads.BaseAdInfo
import com.pellaren.sdk.zendezo.api.BYFeedAd
import com.pellaren.sdk.zendezo.api.BYInterstitialAd
import com.pellaren.sdk.zendezo.api.BYRewardAd
import com.pellaren.sdk.zendezo.api.OnBYFeedAdEventListener

abstract class FeedAd(
    context: Context,
    ad: BaseAdInfo,
) : AdViewContainer(context, ad), BYFeedAd {

    final override fun onPause() {
        onVisibilityChanged(false)
    }

    final override fun onResume() {
        onVisibilityChanged(true)
    }

    final override fun show(container: ViewGroup, listener: OnBYFeedAdEventListener) {
        val ctx = container.context
        if (ctx != null) {
            // A null context shows nothing; a non-Activity context skips the finishing and
            // destroyed check.
            if (ctx !is Activity || (!ctx.isFinishing && !ctx.isDestroyed)) {
                showAd(container, listener)
            }
        }
    }

    final override fun close() {
        val presentListener = presentListener
        if (presentListener !is BYInterstitialAd && presentListener !is BYRewardAd) {
            removeFromParent()
        }
        notifyClose()
    }
}
