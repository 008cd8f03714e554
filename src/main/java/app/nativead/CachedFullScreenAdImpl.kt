package app.nativead

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ad.CachedFullScreenAd
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.zendezo.download.AdLogHolder
import com.pellaren.sdk.zendezo.ad.internal.BYMaterialType
import com.pellaren.sdk.zendezo.ad.thirdparty.tencent.GDTVideoOption
import com.pellaren.sdk.zendezo.api.BYGDTNativeRenderAd
import com.pellaren.sdk.zendezo.api.OnBYGDTNativeADMediaListener
import com.pellaren.sdk.zendezo.api.OnBYGDTNativeRenderAdEventListener
import com.pellaren.sdk.zendezo.widgets.feedad.GDTMediaView
import com.pellaren.sdk.zendezo.widgets.feedad.GDTNativeAdContainer
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

/** GDT native ad that the app renders itself: the app's views are bound to the ad, GDT reports shows and clicks. */
class CachedFullScreenAdImpl(context: Context, val allianceAd: AllianceAd) : CachedFullScreenAd(context, allianceAd),
    BYGDTNativeRenderAd, NativeADUnifiedListener, NativeADEventListener {

    var unifiedAd: NativeUnifiedADData? = null
    private var layoutParams: FrameLayout.LayoutParams? = null
    private var clickViews: List<View> = emptyList()

    fun log(message: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "GDT NativeRenderAd $allianceAd $message")
    }

    override fun getBiddingEcpm(): Int = unifiedAd?.ecpm?.coerceAtLeast(0) ?: 0

    override fun startLoadTimer(timeoutMs: Long) {
        val context = context ?: return loadFailWith(AdErrorCode.InvalidContext)
        NativeUnifiedAD(context, allianceAd.adPosId, this).loadData(1)
    }

    override fun showInternal(target: Any?): Boolean {
        val ad = unifiedAd ?: return false
        val container = target as GDTNativeAdContainer
        ad.bindAdToView(container.context, container, layoutParams, clickViews)
        return true
    }

    override fun bindAdToView(
        adContainer: GDTNativeAdContainer,
        adContainerLayoutParams: FrameLayout.LayoutParams?,
        nativeAdClickableViewList: List<View>?,
        creativeViewList: List<View>?,
        eventListener: OnBYGDTNativeRenderAdEventListener?,
    ) {
        layoutParams = adContainerLayoutParams
        clickViews = clickViews + nativeAdClickableViewList.orEmpty() + creativeViewList.orEmpty()
        eventListener?.let { showAd(adContainer, it) }
    }

    override fun bindMediaView(mediaView: GDTMediaView?, videoOption: GDTVideoOption?, listener: OnBYGDTNativeADMediaListener?) {
        unifiedAd?.bindMediaView(mediaView?.mediaView ?: return, videoOption?.getVideoOption(), listener)
    }

    override fun bindImageViews(imageViewList: List<ImageView>?, defaultDrawable: Int) {
        imageViewList?.forEach { it.setImageResource(defaultDrawable) }
    }

    override fun bindCTAViews(videoCTAViewsList: List<View>?) {
        clickViews = clickViews + videoCTAViewsList.orEmpty()
    }

    override fun getBYMaterialType(): BYMaterialType = if (unifiedAd == null) BYMaterialType.UNKNOWN else BYMaterialType.SINGLE_IMG

    override fun getVideoDuration(): Int? = 0

    override fun getImageUrl(): String? = unifiedAd?.imgUrl

    override fun getIconUrl(): String? = unifiedAd?.iconUrl

    override fun getImageList(): List<String>? = listOfNotNull(unifiedAd?.imgUrl)

    override fun getTitle(): String? = unifiedAd?.title

    override fun getDescription(): String? = unifiedAd?.desc

    override fun getCTAText(): String? = unifiedAd?.ctaText

    override fun getDefaultBrandAdLogoBitmap(): Bitmap? = null

    override fun isValid(): Boolean = unifiedAd != null

    override fun pauseVideo() {}

    override fun resumeVideo() {}

    override fun stopVideo() {}

    override fun startVideo() {}

    override fun setVideoMute(mute: Boolean) {}

    override fun resume() = onVisibilityChanged(true)

    override fun onResume() = onVisibilityChanged(true)

    override fun onPause() = onVisibilityChanged(false)

    override fun destroy() = release()

    override fun onDestroy() {
        unifiedAd?.destroy()
        unifiedAd = null
    }

    override fun onADLoaded(ads: List<NativeUnifiedADData>) {
        log("onADLoaded: ${ads.size}")
        val ad = ads.firstOrNull() ?: return loadFailWith(AdErrorCode.EmptyAdLoaded)
        ad.setNativeAdEventListener(this)
        unifiedAd = ad
        dispatchLoadResult(null)
    }

    override fun onNoAD(error: AdError) {
        log("onNoAD, code: ${error.errorCode}, msg: ${error.errorMsg}")
        loadFail(error.errorCode, error.errorMsg)
    }

    override fun onADExposed() {
        log("onADExposed")
        expose()
    }

    override fun onADClicked() {
        log("onADClicked")
        clickAd()
    }

    override fun onADError(error: AdError) {
        log("onADError, code: ${error.errorCode}, msg: ${error.errorMsg}")
        showFail(error.errorCode, error.errorMsg)
    }

    override fun onADStatusChanged() = log("onADStatusChanged")
}
