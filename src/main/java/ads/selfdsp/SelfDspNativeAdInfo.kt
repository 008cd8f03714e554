package ads.selfdsp

import android.content.Context
import ads.base.AdImageInfo
import ads.base.BaseNativeAdInfo
import ads.base.FeedContent
import ads.base.NativeAdFactory
import android.graphics.Bitmap
import app.ads.BaseAdInfo
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAdInfo
import com.pellaren.sdk.zendezo.widgets.WidgetSize

/** A loaded self-DSP ad: the dspAd answer's content. */
class SelfDspNativeAdInfo internal constructor(val dspAdInfo: SelfDspAdInfo, adInfo: BaseAdInfo) : BaseNativeAdInfo(adInfo) {
    override fun getTitle(): String? = dspAdInfo.title

    override fun getDesc(): String? = dspAdInfo.desc

    override fun getLogoUrl(): String? = dspAdInfo.logo

    override fun getDeepLink(): String? = dspAdInfo.deepLink

    /** matType 2 is a video, anything else an image. */
    override fun getMaterial(): AdImageInfo? = dspAdInfo.material?.let { material ->
        material.matUrl?.let { AdImageInfo(it, if (material.matType == 2) 3 else 1, WidgetSize(material.width ?: 0, material.height ?: 0)) }
    }
}

/** The self-DSP ad's feed view: its title, description and image or video. */
class SelfDspNativeAdFactory(context: Context, style: Int, private val feedAd: SelfDspNativeFeedAd) :
    NativeAdFactory<SelfDspNativeAdInfo>(context, style, feedAd) {
    /** A video material plays in the feed's material view, which tells the ad when it is ready or fails. */
    override fun render(ad: SelfDspNativeAdInfo): Boolean = super.render(ad).also { shown ->
        val material = ad.material
        if (shown && material?.type == 3) adView.binding.material.updateVideoMaterial(material.url, feedAd, feedAd)
    }

    override fun buildWidgetContent(ad: SelfDspNativeAdInfo, image: Bitmap?, icon: Bitmap?, size: WidgetSize?) =
        FeedContent(ad.title, ad.desc, icon, image, size)
}
