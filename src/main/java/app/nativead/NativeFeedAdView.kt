package app.nativead

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import app.ads.CallbackFunction1
import ad.platform.NativeFeedAd
import app.feed.NativeAdFactory
import app.json.writer.DialogListeners
import app.task.DownloadTask
import app.util.CoroutineUtils
import com.pellaren.sdk.zendezo.widgets.WidgetSize

class NativeFeedAdView(context: Context, style: Int, nativeFeedAd: NativeFeedAd) :
    NativeAdFactory<NativeAdInfo>(context, style, nativeFeedAd),
    ListDefaults {

    val adContainerHolder: DownloadTask = DownloadTask(5)

    override fun isContainerReady(): Boolean {
        val holder = adContainerHolder
        holder.attach(this)
        return holder.container != null
    }

    override fun createFeedAdInfo(
        nativeAdInfo: NativeAdInfo,
        previewImage: Bitmap?,
        adIcon: Bitmap?,
        adImageSize: WidgetSize?
    ): DialogListeners {
        val nativeAd = nativeAdInfo.nativeAd
        return DialogListeners(
            nativeAd.title, nativeAd.desc, adIcon, previewImage, adImageSize
        )
    }

    override fun bindAd(
        context: Context,
        nativeAdInfo: NativeAdInfo,
        feedAdInfo: DialogListeners
    ): Boolean {
        val adWidgetSize = adView.getAdWidgetSize() ?: CoroutineUtils.defaultWidgetSize(context)
        return adContainerHolder.bind(
            context, nativeAdInfo, adWidgetSize, null, CallbackFunction1(5, this, feedAdInfo)
        )
    }

    override fun getRootView(): ViewGroup {
        return adContainerHolder.container ?: adView.getRootView()
    }

    override fun release() {
        adContainerHolder.release()
    }
}
