/*
 * Adapts an ad source to the banner ad interface. The source supplies the view, the bidding ECPM
 * and the loading, while show, click and show-failure events come back through this object as
 * listener and go on to the base container's dispatch methods. Loading goes through load2 with a
 * timeout in seconds and hands its error to dispatchLoadResult. Pause and resume become visibility
 * changes, and close detaches the view before notifying.
 */
package app.banner

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ad.AdViewContainer
import ads.base.AdViewConfig as BannerAdapterContract
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYBannerAd
import com.pellaren.sdk.zendezo.api.OnBYBannerAdEventListener
import com.pellaren.sdk.zendezo.api.OnBYFeedAdEventListener

class BannerAdWrapper(
    context: Context,
    private val adSource: BannerAdapterContract
) : AdViewContainer(context, adSource.adInfo),
    OnBYFeedAdEventListener,
    BYBannerAd {

    override fun getAdView(): View? {
        return adSource.getAdView()
    }

    override fun showInternal(view: Any?): Boolean {
        // The view must be a ViewGroup, since any other type makes this cast throw. The method
        // reports true once the source's show call returns.
        adSource.show(view as ViewGroup, this)
        return true
    }

    override fun onAdShow() {
        dispatchExpose(null, false)
    }

    override fun onAdShowFail(error: BYAdError) {
        dispatchShowFail(false, error)
    }

    override fun onAdClick() {
        dispatchClick(null, false)
    }

    override fun startLoadTimer(timeoutSeconds: Long) {
        adSource.load2(timeoutSeconds) { error -> dispatchLoadResult(error) }
    }

    override fun onPause() {
        onVisibilityChanged(false)
    }

    override fun onResume() {
        onVisibilityChanged(true)
    }

    override fun close() {
        this.removeFromParent()
        notifyClose()
    }

    override fun getBiddingEcpm(): Int {
        return adSource.getBiddingEcpm()
    }

    override fun show(container: ViewGroup, listener: OnBYBannerAdEventListener) {
        val context = container.context
        // A finishing or destroyed Activity makes show return early, without calling showAd or
        // notifying the listener.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            return
        }

        showAd(container, listener)
    }
}
