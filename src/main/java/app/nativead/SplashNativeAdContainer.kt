/*
 * Splash ad container that wraps an OptimizeSplashAdView inside a NativeAdContainer and fills
 * itself with that child on construction. Event, pause and resume calls and the setup parameters
 * are forwarded to the child. Both the root getter and the splash view getter return this
 * container itself, so callers receive the outer wrapper rather than the inner view.
 */
package app.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ads.BaseAdInfo
import app.splash.OptimizeSplashAdContainer
import app.splash.SplashAdEventListener
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.widgets.splashad.OptimizeSplashAdView
import com.qq.e.ads.nativ.widget.NativeAdContainer

/**
 * Only a Context constructor exists, so the lint warning about missing inflation constructors is
 * suppressed; this view is created in code.
 */
@SuppressLint("ViewConstructor")
class SplashNativeAdContainer(context: Context) : NativeAdContainer(context, null, 0), OptimizeSplashAdContainer {

    /**
     * Initialised before the init block runs, so the child already exists when it is added.
     */
    val splashAdView: OptimizeSplashAdView = OptimizeSplashAdView(context)

    init {
        // Match-parent in both dimensions, so the splash view fills the whole container.
        addView(
            splashAdView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun getClickViews(): List<View> {
        return splashAdView.getClickViews()
    }

    override fun getFeedAdContainer(): ViewGroup? {
        // Unlike the two getters below, this returns a container taken from inside the child view.
        return splashAdView.getFeedAdContainer()
    }

    override fun getOptimizeFeedAdRootView(): ViewGroup? {
        // Returns the outer container, not splashAdView, as does getOptimizeSplashAdView.
        return this
    }

    override fun getOptimizeSplashAdView(): ViewGroup? {
        return this
    }

    override fun resumeSplashAdView() {
        splashAdView.resumeSplashAdView()
    }

    override fun onAdShow() {
        splashAdView.onAdShow()
    }

    override fun onAdShowFail(error: BYAdError) {
        splashAdView.onAdShowFail(error)
    }

    override fun pauseSplashAdView() {
        splashAdView.pauseSplashAdView()
    }

    override fun setOnOptimizeSplashAdEventListener(listener: SplashAdEventListener) {
        splashAdView.setOnOptimizeSplashAdEventListener(listener)
    }

    override fun setupOptimizeParams(
        adInfo: BaseAdInfo,
        isHot: Boolean,
        skipCountDownInSeconds: Int
    ) {
        splashAdView.setupOptimizeParams(adInfo, isHot, skipCountDownInSeconds)
    }

}
