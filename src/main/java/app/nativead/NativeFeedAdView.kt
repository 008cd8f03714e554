/*
 * Feed-style NativeAdFactory for GdtNativeAdInfo that builds widget content from the unified ad's
 * title and description and binds through a GdtAdContainerHolder. During binding, the material
 * view is added to the factory's view first, and the base binding runs afterwards.
 */
package app.nativead

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import ad.platform.NativeFeedAd
import ads.base.FeedContent
import ads.base.NativeAdFactory
import utils.widgetSizeOf
import com.pellaren.sdk.zendezo.widgets.WidgetSize

class NativeFeedAdView(context: Context, style: Int, nativeFeedAd: NativeFeedAd) :
    NativeAdFactory<GdtNativeAdInfo>(context, style, nativeFeedAd) {

    val adContainerHolder = GdtAdContainerHolder()

    override fun isContainerReady(): Boolean {
        val holder = adContainerHolder
        // Attaches on each check, so readiness means the holder has a container after this attach.
        holder.attach(adView.rootView)
        return holder.container != null
    }

    override fun buildWidgetContent(
        nativeAdInfo: GdtNativeAdInfo,
        previewImage: Bitmap?,
        adIcon: Bitmap?,
        adImageSize: WidgetSize?
    ): FeedContent {
        val nativeAd = nativeAdInfo.unifiedAd
        return FeedContent(
            nativeAd.title, nativeAd.desc, adIcon, previewImage, adImageSize
        )
    }

    override fun bindAd(
        context: Context,
        nativeAdInfo: GdtNativeAdInfo,
        feedAdInfo: FeedContent
    ): Boolean {
        // Uses the view's own widget size when one is set, otherwise a size derived from the
        // context.
        val adWidgetSize = adView.getAdWidgetSize() ?: context.widgetSizeOf()
        // The base bindAd runs only inside the holder's callback, after the material view is
        // added. The Boolean returned is the holder's.
        return adContainerHolder.bind(context, nativeAdInfo, adWidgetSize) {
            adView.binding.material.addMaterialView(it)
            super.bindAd(context, nativeAdInfo, feedAdInfo)
        }
    }

    override fun getRootView(): ViewGroup {
        // The holder's container takes precedence over the factory view's root once attached.
        return adContainerHolder.container ?: adView.getRootView()
    }

    override fun release() {
        adContainerHolder.release()
    }
}
