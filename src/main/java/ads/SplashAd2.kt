/*
 * Shows a splash ad by placing the AdInfo image inside an OptimizeSplashAdView that fills the
 * caller's container. show builds the view on the first call, attaches it and starts exposure
 * tracking. The first exposure notifies both the listener and the view. The view reports skip and
 * time-over back through this class, which passes them to the listener as close reasons.
 */
package ads

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.pellaren.sdk.zendezo.api.BYSplashAd
import com.pellaren.sdk.zendezo.api.OnBYSplashAdEventListener
import com.pellaren.sdk.zendezo.api.SplashAdCloseReason
import com.pellaren.sdk.zendezo.widgets.splashad.OptimizeSplashAdView
import com.zenrerio.pegasus.mobile.sdk.AdInfo
import exposure.ExposureTracker
import exposure.ViewEventListener
import exposure.viewClick
import app.ads.AdRequest
import app.splash.SplashAdEventListener
import app.ads.bindChanceId
import java.util.concurrent.atomic.AtomicBoolean

class SplashAd2(
    context: Context,
    request: AdRequest,
    private val adInfo: AdInfo
) : BYSplashAd, SplashAdEventListener, ViewEventListener {

    private var listener: OnBYSplashAdEventListener? = null
    private val trackingInfo = AdRequestInfo(request.adp, request.requestId, 0)

    private var splashView: SplashViewHolder? = null
    private var container: ViewGroup? = null

    /**
     * Only forwards the reason: the view stays attached and tracked, and container stays set, so a
     * later show does nothing.
     */
    override fun onSkip() {
        listener?.onAdClose(SplashAdCloseReason.SkippedAd)
    }

    override fun onTimeOver() {
        listener?.onAdClose(SplashAdCloseReason.TimeOver)
    }

    override fun getPredictEcpm(): Int = 0

    override fun getBiddingEcpm(): Int = 0

    override fun getAdInfo(): BYAdInfo = trackingInfo

    override fun onPause() {
        // do nothing
    }

    override fun onResume() {
        // do nothing
    }

    /**
     * Clears only the listener, so later close reasons are dropped.
     */
    override fun release() {
        listener = null
    }

    override fun setChanceId(chanceId: String) {
        bindChanceId(chanceId)
    }

    override fun show(container: ViewGroup, listener: OnBYSplashAdEventListener) {
        if (this.container == null) {
            val adImage = adInfo.image

            // The view is built once and kept, so a later show reuses the same image and click
            // wiring.
            if (splashView == null) {
                // This local splashView hides the field until it is stored below.
                val splashView = SplashViewHolder().apply {
                    view = OptimizeSplashAdView(container.context).apply {
                        feedAdContainer.addView(
                            ImageView(container.context).apply {
                                setImageBitmap(adImage)
                            },
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                        )

                        setOnOptimizeSplashAdEventListener(this@SplashAd2)

                        // Every click view of the splash layout goes through viewClick.
                        clickViews.forEach { clickableView ->
                            clickableView.setOnClickListener {
                                viewClick(it)
                            }
                        }
                    }
                }
                this.splashView = splashView
            }

            splashView?.view?.let { view: OptimizeSplashAdView ->
                if (container.children.contains(view).not()) {
                    container.addView(
                        view, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                    )

                    this.container = container
                    this.listener = listener

                    ExposureTracker.tracking(view, this)
                }
            }
        }
    }

    /**
     * Shared one-shot guard, so onAdShow reaches both receivers just once even when exposure
     * callbacks repeat.
     */
    private val shown = AtomicBoolean(false)

    override fun onViewClick(view: View) {}

    override fun onExposure(view: View, visibleRect: Rect) {
        if (shown.compareAndSet(false, true)) {
            listener?.onAdShow()
            splashView?.view?.onAdShow()
        }
    }
}
