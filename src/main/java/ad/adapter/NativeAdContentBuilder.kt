package ad.adapter

import android.content.Context
import android.graphics.Bitmap
import app.ads.view.AdViewConfig
import app.ads.view.NativeAdFactory
import app.json.writer.DialogListeners
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import ad.platform.KuaishouNativeAd

class NativeAdContentBuilder(
    context: Context, layoutId: Int, popupPosition: AdViewConfig, val adkind: Int
) : NativeAdFactory(context, layoutId, popupPosition) {

    override fun buildWidgetContent(
        ad: Any?, image: Bitmap?, icon: Bitmap?, size: WidgetSize
    ): DialogListeners {
        if (adkind == 0) {
            val originNativeAd = (ad as BaiduNativeAd).nativeResponse
            return DialogListeners(
                originNativeAd.title, originNativeAd.desc, icon, image, size, 12
            )
        } else {
            val nativeAd = (ad as KuaishouNativeAd).ksNativeAd
            var title = nativeAd.appName ?: ""
            var description = nativeAd.adDescription
            if (title.isEmpty()) {
                title = description
                description = ""
            }
            return DialogListeners(title, description, icon, image, size, 12)
        }
    }
}
