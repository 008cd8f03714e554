package app.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ad.platform.NativeFeedAd
import app.material.BaseNativeAdInfo
import app.material.MaterialLifecycle
import app.material.MaterialResource
import app.model.AdMaterialType
import app.render.MaterialLoadFailListener
import app.render.VideoMaterialPreparedListener
import app.reward.RewardNativeAdView
import app.task.DownloadTask
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import com.pellaren.sdk.zendezo.widgets.reward.CommonNativeRewardAdView

class RewardNativeAdWrapper(
    context: Context,
    nativeFeedAd: NativeFeedAd,
    val nativeAdInfo: NativeAdInfo
) : ListDefaults, NativeMaterialView, RewardNativeAdView {

    val adView = CommonNativeRewardAdView(context, nativeFeedAd)
    val containerHolder: DownloadTask = DownloadTask(5)

    override fun getRootView(): ViewGroup {
        return containerHolder.container ?: adView.rootView
    }

    override fun isContainerReady(): Boolean {
        containerHolder.attach(adView)
        return containerHolder.container != null
    }

    override fun release() {
        containerHolder.release()
    }

    override fun getClickViews(): MutableList<View> {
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

    override fun updateAdMaterial(
        resource: MaterialResource,
        widgetSize: WidgetSize?
    ): Boolean {
        return when (resource.material.type) {
            AdMaterialType.AD_TYPE_NATIVE -> {
                containerHolder.bind(
                    adView.context,
                    nativeAdInfo,
                    widgetSize,
                    this,
                    ActionDispatcher(this, 1)
                )
            }
            else -> {
                adView.updateAdMaterial(resource, widgetSize)
            }
        }
    }

    override fun setCountDownDuration(time: Int) {}
}
