/*
 * Wraps a KsNativeAd as a BaseNativeAdInfo and answers its queries from the wrapped ad. The icon
 * is a bundled drawable, the title is the app name or else the description, and the material is
 * taken from the ad's icon, video or first image. Source and deep link are always null.
 */
package ad.platform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.ads.AllianceAd
import app.ads.AdDeviceInfo
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import com.kwad.sdk.api.KsNativeAd
import ads.base.AdImageInfo
import ads.base.BaseNativeAdInfo
import com.velbenia.app.cytelor.R

class KuaishouNativeAd(
    @JvmField val nativeAd: KsNativeAd, adInfo: AllianceAd
) : BaseNativeAdInfo(adInfo) {

    override fun getAdSource(): String? = null

    override fun loadIcon(context: Context?): Bitmap? {
        return runCatching {
            BitmapFactory.decodeResource(
                context?.resources,
                R.drawable.logo_kuaishou
            )
        }.getOrNull()
    }

    override fun getDeepLink(): String? = null

    override fun getMaterial(): AdImageInfo? {
        // Type code 0 returns null at once. Code 4 prefers the app icon (kind 2, no size), then
        // the first image (kind 1). If both are missing, it falls through to the check below.
        when (AdDeviceInfo.getAdTypeCode(adInfo)) {
            0 -> return null
            4 -> {
                nativeAd.appIconUrl?.let { return AdImageInfo((it), 2, null) }
                nativeAd.imageList?.firstOrNull()?.let { return AdImageInfo((it.imageUrl), 1, (WidgetSize(it.width, it.height))) }
            }
        }
        // Type 1 uses the video URL and video size as kind 3, and types 2 and 3 use the first
        // image. Any other type, a null URL or an empty list ends in null.
        when (nativeAd.materialType) {
            1 -> {
                nativeAd.videoUrl?.let { return AdImageInfo((it), 3, (WidgetSize(nativeAd.videoWidth, nativeAd.videoHeight))) }
            }
            2, 3 -> {
                nativeAd.imageList?.firstOrNull()?.let { return AdImageInfo((it.imageUrl), 1, (WidgetSize(it.width, it.height))) }
            }
        }
        return null
    }

    override fun getTitle(): String? = nativeAd.appName ?: nativeAd.adDescription
}
