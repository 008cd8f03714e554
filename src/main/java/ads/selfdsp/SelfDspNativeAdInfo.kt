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

/** The self-DSP ad's feed view: its title, description and image. */
class SelfDspNativeAdFactory(context: Context, style: Int, ad: SelfDspNativeFeedAd) :
    NativeAdFactory<SelfDspNativeAdInfo>(context, style, ad) {
    override fun buildWidgetContent(ad: SelfDspNativeAdInfo, image: Bitmap?, icon: Bitmap?, size: WidgetSize?) =
        FeedContent(ad.title, ad.desc, icon, image, size)
}
