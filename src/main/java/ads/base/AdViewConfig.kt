package ads.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ad.FeedAd
import app.ads.AdDeviceInfo
import app.ads.AdErrorCode
import app.ads.BaseAdInfo
import app.splash.OptimizeSplashAdContainer
import com.pellaren.sdk.zendezo.widgets.interstitialad.CommonNativeInterstitialAdView
import com.pellaren.sdk.zendezo.widgets.reward.CommonNativeRewardAdView
import com.pellaren.sdk.zendezo.widgets.splashad.OptimizeSplashAdView

/**
 * A native ad that the SDK renders itself (a network's native ad or the SDK's own DSP ad): its feed form shows the
 * [nativeAd] the subclass loaded in the view its renderer makes; its other forms are a splash view, an interstitial
 * and a reward view.
 */
abstract class AdViewConfig(context: Context, adInfo: BaseAdInfo) : FeedAd(context, adInfo) {
    /** The loaded native ad. */
    var nativeAd: BaseNativeAdInfo? = null

    /** The renderer of the last feed form shown. */
    var currentAdView: NativeAdFactory<*>? = null

    override fun getAdView(): View? = currentAdView?.rootView

    /** The renderer of the feed form ([style] is the ad's show type, see [AdDeviceInfo.getAdTypeCode]). */
    abstract fun createRenderer(context: Context, nativeAdInfo: BaseNativeAdInfo, style: Int): NativeAdFactory<*>

    open fun createAdView(context: Context): OptimizeSplashAdContainer = OptimizeSplashAdView(context)

    open fun createAdPresenter(context: Context, nativeAdInfo: BaseNativeAdInfo): NativeInterstitialAdView =
        CommonNativeInterstitialAdView(context, this)

    open fun createAdController(context: Context, nativeAdInfo: BaseNativeAdInfo): NativeRewardAdView =
        CommonNativeRewardAdView(context, this)

    /** The feed form in [container]: the renderer's view, whose click views then report to the ad. */
    fun showFeed(container: ViewGroup): Boolean {
        val info = nativeAd ?: return false
        @Suppress("UNCHECKED_CAST")
        val renderer = createRenderer(container.context, info, AdDeviceInfo.getAdTypeCode(adInfo)) as NativeAdFactory<BaseNativeAdInfo>
        if (!renderer.render(info)) return false
        currentAdView = renderer
        val view = renderer.rootView
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        registerClickViews(container, renderer.clickViews)
        return true
    }

    /** Taps on [clickViews] are the ad's clicks; networks register them with their own SDK. */
    open fun registerClickViews(container: ViewGroup, clickViews: List<View>) {
        clickViews.forEach { it.setOnClickListener { clickAd() } }
    }

    override fun showInternal(target: Any?): Boolean = showFeed(target as ViewGroup)

    fun reportMaterialFail(error: Throwable) {
        showFail(AdErrorCode.LoadMaterialFail.code, error.message)
    }

    override fun onDestroy() {
        currentAdView?.release()
        currentAdView = null
    }
}
