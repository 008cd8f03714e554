package ads.base

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.ad.BaseAd
import app.ad.FeedAd
import app.ads.SdkAdKind
import com.pellaren.sdk.zendezo.ad.AdType
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import app.ads.AdDeviceInfo
import app.ads.AdErrorCode
import app.ads.BaseAdInfo
import app.splash.OptimizeSplashAdContainer
import app.splash.SplashAdEventListener
import com.pellaren.sdk.zendezo.widgets.interstitialad.CommonNativeInterstitialAdView
import com.pellaren.sdk.zendezo.widgets.reward.CommonNativeRewardAdView
import com.pellaren.sdk.zendezo.widgets.splashad.OptimizeSplashAdView

/**
 * A native ad that the SDK renders itself (a network's native ad or the SDK's own DSP ad): its feed form shows the
 * [nativeAd] the subclass loaded in the view its renderer makes; its other forms are a splash view, an interstitial
 * and a reward view.
 */
abstract class AdViewConfig(context: Context, adInfo: BaseAdInfo) : FeedAd(context, adInfo), SdkAdKind {
    /** The loaded native ad. */
    var nativeAd: BaseNativeAdInfo? = null

    /** The renderer of the last feed form shown. */
    var currentAdView: NativeAdFactory<*>? = null

    /** The form [showInternal] shows: [AdType.RewardAd] or [AdType.NativeInterstitialAd]; the feed when null. */
    var form: AdType? = null

    /** The view of the last reward or interstitial form shown. */
    var formView: NativeMaterialView? = null

    override fun getAdView(): View? = currentAdView?.rootView ?: formView?.rootView

    override fun convertTo(context: Context?, type: AdType): BaseAd? = when (type) {
        AdType.RewardAd -> RewardAdEntity(context ?: return null, this).also { form = type }
        AdType.NativeInterstitialAd -> AdPresenter(context ?: return null, this).also { form = type }
        AdType.SplashAd -> NativeSplashAd(context ?: return null, this).also { form = type }
        AdType.BannerAd -> app.banner.BannerAdWrapper(context ?: return null, this)
        else -> null
    }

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

    override fun showInternal(target: Any?): Boolean = when (form) {
        null -> showFeed(target as ViewGroup)
        AdType.SplashAd -> showSplash(target as ViewGroup)
        else -> showForm(target as ViewGroup)
    }

    /** The splash form: the feed view inside the splash view, whose count-down or skip button ends it. */
    fun showSplash(container: ViewGroup): Boolean {
        val info = nativeAd ?: return false
        val splash = createAdView(container.context)
        @Suppress("UNCHECKED_CAST")
        val renderer = createRenderer(container.context, info, AdDeviceInfo.getAdTypeCode(adInfo)) as NativeAdFactory<BaseNativeAdInfo>
        if (!renderer.render(info)) return false
        currentAdView = renderer
        splash.setupOptimizeParams(adInfo, false, adInfo.skipPercent)
        (presentListener as? SplashAdEventListener)?.let { splash.setOnOptimizeSplashAdEventListener(it) }
        splash.feedAdContainer.addView(renderer.rootView)
        container.addView(splash.optimizeSplashAdView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        registerClickViews(container, splash.clickViews + renderer.clickViews)
        splash.onAdShow()
        return true
    }

    /** The reward or interstitial form in [container]: its view, its material, its count-down started. */
    fun showForm(container: ViewGroup): Boolean {
        val info = nativeAd ?: return false
        val view = if (form == AdType.RewardAd) createAdController(container.context, info) else createAdPresenter(container.context, info)
        if (!view.isContainerReady()) return false
        formView = view
        view.init(info)
        container.addView(view.rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        info.material?.let { material ->
            val size = WidgetSize(container.resources.displayMetrics.widthPixels, container.resources.displayMetrics.heightPixels)
            val brandLogo = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            if (material.type == 3) {
                view.updateAdMaterial(MaterialResource(MaterialResource.Material(AdMaterialType.AD_TYPE_VIDEO),
                    MaterialResource.Image(MaterialType.VIDEO, material.url), emptyMap(), null, brandLogo), size)
            } else {
                ImageFetcher.fetch(material.url) { image ->
                    if (image == null) reportMaterialFail(IllegalStateException("load ${material.url} fail"))
                    else view.updateAdMaterial(MaterialResource(MaterialResource.Material(AdMaterialType.AD_TYPE_IMAGE),
                        MaterialResource.Image(MaterialType.IMAGE, material.url), mapOf(material.url to image), null, brandLogo), size)
                }
            }
        }
        registerClickViews(container, view.clickViews)
        view.onAdExposed()
        return true
    }

    fun reportMaterialFail(error: Throwable) {
        showFail(AdErrorCode.LoadMaterialFail.code, error.message)
    }

    override fun onDestroy() {
        currentAdView?.release()
        currentAdView = null
        formView?.releaseNativeAdView()
        formView = null
    }
}
