/*
 * Adapts a CommonNativeInterstitialAdView to the NativeInterstitialAdView interface, with a
 * GdtAdContainerHolder supplying an outer container once one is attached. Most calls forward
 * straight to the inner view. Root view, readiness and release go through the holder, and
 * native-type material is bound by the holder, whose callback adds the material view to the inner
 * view. Position and duration always report 0, and the video listener is ignored.
 */
package app.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ad.platform.NativeFeedAd
import ads.base.AdMaterialType
import ads.base.BaseNativeAdInfo
import ads.base.MaterialResource
import ads.base.NativeInterstitialAdView
import app.ads3.MaterialLifecycle
import app.ads3.MaterialLoadFailListener
import app.ads3.VideoMaterialPreparedListener
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import com.pellaren.sdk.zendezo.widgets.interstitialad.CommonNativeInterstitialAdView

class InterstitialNativeAdWrapper(
    context: Context,
    nativeFeedAd: NativeFeedAd,
    val nativeAdInfo: GdtNativeAdInfo
) : NativeInterstitialAdView {

    val adView = CommonNativeInterstitialAdView(context, nativeFeedAd)
    val containerHolder = GdtAdContainerHolder()

    /**
     * Falls back to the inner view's root until the holder has a container.
     */
    override fun getRootView(): ViewGroup {
        return containerHolder.container ?: adView.rootView
    }

    /**
     * Attaches on every call, so the answer reflects the holder state right after that attach.
     */
    override fun isContainerReady(): Boolean {
        containerHolder.attach(adView.rootView)
        return containerHolder.container != null
    }

    override fun release() {
        containerHolder.release()
    }

    override fun getClickViews(): List<View> {
        return adView.clickViews
    }

    override fun getCurrentPosition(): Int {
        return 0
    }

    override fun getDuration(): Int {
        return 0
    }

    override fun getLifecycleMaterial(): MaterialLifecycle? {
        return adView.lifecycleMaterial
    }

    override fun hideLogo() {
        adView.hideAdLogo()
    }

    override fun pauseNativeAdView() {
        adView.pauseNativeAdView()
    }

    override fun resumeNativeAdView() {
        adView.resumeNativeAdView()
    }

    override fun init(nativeAdInfo: BaseNativeAdInfo) {
        adView.init(nativeAdInfo)
    }

    override fun onAdExposed() {
        adView.onAdExposed()
    }

    override fun setOnVideoMaterialListener(
        videoMaterialPreparedListener: VideoMaterialPreparedListener?,
        materialLoadFailListener: MaterialLoadFailListener?
    ) {
    }

    /**
     * Native material goes through the holder even when the size is null. Any other type needs a
     * size, and a null size returns false without touching the view.
     */
    override fun updateAdMaterial(
        resource: MaterialResource,
        widgetSize: WidgetSize?
    ): Boolean {
        return when (resource.material.type) {
            AdMaterialType.AD_TYPE_NATIVE -> {
                containerHolder.bind(adView.context, nativeAdInfo, widgetSize) { adView.addMaterialView(it) }
            }
            else -> {
                adView.updateAdMaterial(resource, widgetSize ?: return false)
            }
        }
    }

    /**
     * Converts milliseconds to whole seconds by integer division: 2500 becomes 2, and anything
     * under 1000 becomes 0.
     */
    override fun setCountDownDuration(time: Int) {
        adView.countDownDurationInSeconds = time / 1000
    }
}
