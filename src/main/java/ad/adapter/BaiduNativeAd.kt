/*
 * Exposes a Baidu NativeResponse through BaseNativeAdInfo: the title and both logo URLs come
 * straight from the response, no icon bitmap is ever loaded, and getMaterial picks image info by
 * the ad's type code.
 */
package ad.adapter

import android.content.Context
import android.graphics.Bitmap
import app.ads.AdDeviceInfo
import app.ads.AllianceAd
import app.ads.convert.AdTypeConverter
import ads.base.AdImageInfo
import ads.base.BaseNativeAdInfo
import com.baidu.mobads.sdk.api.NativeResponse
import material.toImageInfo

/**
 * Baidu native ad.
 */
class BaiduNativeAd(
    val nativeResponse: NativeResponse,
    ad: AllianceAd,
) : BaseNativeAdInfo(ad) {

    override fun getTitle(): String? = nativeResponse.title

    override fun loadIcon(context: Context): Bitmap? = null

    override fun getLogoUrl(): String = nativeResponse.adLogoUrl

    override fun getBrandLogoUrl(): String = nativeResponse.baiduLogoUrl

    override fun getMaterial(): AdImageInfo? {
        val type = AdDeviceInfo.getAdTypeCode(adInfo)
        // A type code of 0 yields no material.
        if (type == 0) return null
        // Any converted type other than the four listed throws IllegalStateException.
        return when (AdTypeConverter.toAdType(type)) {
            AdTypeConverter.IMAGE -> nativeResponse.toImageInfo()
            AdTypeConverter.SMALL_IMAGE -> {
                // Small-image ads use the icon URL, and a null URL means no material.
                val uri = nativeResponse.iconUrl ?: return null
                AdImageInfo(
                    uri,
                    2,
                    null,
                )
            }
            AdTypeConverter.GROUP_IMAGE -> nativeResponse.toImageInfo()
            AdTypeConverter.VIDEO -> nativeResponse.toImageInfo()
            else -> throw IllegalStateException()
        }
    }
}
