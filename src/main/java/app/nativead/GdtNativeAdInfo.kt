package app.nativead

import ads.base.AdImageInfo
import ads.base.BaseNativeAdInfo
import app.ads.BaseAdInfo
import com.qq.e.ads.nativ.NativeUnifiedADData

/** A loaded GDT native ad. */
class GdtNativeAdInfo(val unifiedAd: NativeUnifiedADData, adInfo: BaseAdInfo) : BaseNativeAdInfo(adInfo) {
    override fun getTitle(): String? = unifiedAd.title

    override fun getDesc(): String? = unifiedAd.desc

    override fun getMaterial(): AdImageInfo? = unifiedAd.imgUrl?.let { AdImageInfo(it, 1, null) }
}
