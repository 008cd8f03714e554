/*
 * Builds feed widget content from a native ad, reading Baidu fields when adkind is 0 and Kuaishou
 * fields otherwise; the ad must be the matching class, or the cast throws ClassCastException.
 */
package ad.adapter

import android.content.Context
import android.graphics.Bitmap
import ads.base.AdViewConfig
import ads.base.BaseNativeAdInfo
import ads.base.FeedContent
import ads.base.NativeAdFactory
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import ad.platform.KuaishouNativeAd

class NativeAdContentBuilder(
    context: Context, layoutId: Int, popupPosition: AdViewConfig, val adkind: Int
) : NativeAdFactory<BaseNativeAdInfo>(context, layoutId, popupPosition) {

    override fun buildWidgetContent(
        ad: BaseNativeAdInfo, image: Bitmap?, icon: Bitmap?, size: WidgetSize?
    ): FeedContent {
        if (adkind == 0) {
            val originNativeAd = (ad as BaiduNativeAd).nativeResponse
            return FeedContent(
                originNativeAd.title, originNativeAd.desc, icon, image, size
            )
        } else {
            val nativeAd = (ad as KuaishouNativeAd).nativeAd
            var title = nativeAd.appName ?: ""
            var description = nativeAd.adDescription
            // When the app name is null or empty, the description becomes the title and the
            // description is cleared; for example, appName null with adDescription "Great deal"
            // gives the title "Great deal" and an empty description.
            if (title.isEmpty()) {
                title = description
                description = ""
            }
            return FeedContent(title, description, icon, image, size)
        }
    }
}
