/*
 * Wraps one feed ad from either the Kuaishou SDK (sdkType 0) or the GDT unified native SDK (any
 * other value) behind the AdViewConfig lifecycle, and serves as the listener for both SDKs' click
 * and exposure callbacks. startLoadTimer issues a request for a single ad. For Kuaishou,
 * onNativeAdLoad stores the result in nativeAd and calls dispatchLoadResult. showInternal then
 * records the target ViewGroup in container and hands rendering to the base class.
 * registerClickViews binds the loaded SDK object to the rendered views, and the exposure callbacks
 * measure container's on-screen rectangle.
 */
package ad.platform

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.ads.AdDeviceInfo
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.ads.BaseAdInfo
import ads.base.AdViewConfig
import ads.base.BaseNativeAdInfo
import app.splash.OptimizeSplashAdContainer
import android.graphics.Rect
import app.zendezo.download.AdLogHolder
import app.nativead.GdtAdLoadOptions
import app.nativead.GdtNativeAdInfo
import app.nativead.InterstitialNativeAdWrapper
import app.nativead.NativeFeedAdView
import app.nativead.RewardNativeAdWrapper
import app.nativead.SplashNativeAdContainer
import ad.adapter.NativeAdContentBuilder
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.comm.util.AdError

/**
 * 信息流广告
 *
 * sdkType 为 0 时使用快手，其他值使用优量汇（GDT）。
 */
class NativeFeedAd(context: Context, @JvmField val allianceAd: AllianceAd, val sdkType: Int) :
    AdViewConfig(context, allianceAd), KsLoadManager.NativeAdListener, KsNativeAd.AdInteractionListener,
    NativeADEventListener {

    /**
     * Set by showInternal. onAdShow and onADExposed read its global visible rect to report
     * exposure, so an exposure before any show reports a null rect.
     */
    var container: ViewGroup? = null

    override fun getAdView(): View? =
        when (sdkType) {
            0 -> currentAdView?.rootView
            else -> currentAdView?.rootView
        }

    /**
     * sdkType 1 uses SplashNativeAdContainer; 0 and every other value use the base container.
     */
    override fun createAdView(context: Context): OptimizeSplashAdContainer =
        when (sdkType) {
            1 -> SplashNativeAdContainer(context)
            else -> super.createAdView(context)
        }

    /**
     * Every non-zero sdkType renders through NativeFeedAdView, which registerClickViews later
     * casts currentAdView to in order to find the GDT bind container.
     */
    override fun createRenderer(context: Context, nativeAdInfo: BaseNativeAdInfo, style: Int) =
        when (sdkType) {
            0 -> NativeAdContentBuilder(context, style, this, 1)
            else -> NativeFeedAdView(context, style, this)
        }

    /**
     * With sdkType 1 the cast requires nativeAd to be a GdtNativeAdInfo, otherwise
     * ClassCastException is thrown; other values use the base presenter.
     */
    override fun createAdPresenter(context: Context, nativeAdInfo: BaseNativeAdInfo) =
        when (sdkType) {
            1 -> InterstitialNativeAdWrapper(context, this, nativeAdInfo as GdtNativeAdInfo)
            else -> super.createAdPresenter(context, nativeAdInfo)
        }

    /**
     * Same rule as createAdPresenter: only sdkType 1 casts to GdtNativeAdInfo and gets the reward
     * wrapper.
     */
    override fun createAdController(context: Context, nativeAdInfo: BaseNativeAdInfo) =
        when (sdkType) {
            1 -> RewardNativeAdWrapper(context, this, nativeAdInfo as GdtNativeAdInfo)
            else -> super.createAdController(context, nativeAdInfo)
        }

    override fun getAdInfoBase(): BaseAdInfo = adInfo

    override fun getAdInfo(): BYAdInfo = adInfo

    fun logKuaishou(message: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "KuaiShou NativeFeedAd $adInfo $message")
    }

    fun logGdt(message: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "GDT FeedAd $adInfo $message")
    }

    /**
     * Each setup failure reports a load error and returns before any request is sent, so a
     * successful start only yields a result later through the SDK listener callbacks.
     */
    override fun startLoadTimer(timeout: Long) {
        when (sdkType) {
            0 -> {
                val posId = MarketOpener.getKsPosId(allianceAd)
                if (posId == null) {
                    loadFailWith(AdErrorCode.InvalidKSAdPosId)
                    return
                }
                // One ad is requested, matching onNativeAdLoad, which reads only the first
                // element.
                val scene = KsScene.Builder(posId)
                    .adNum(1)
                    .build()
                val loadManager = KsAdSDK.getLoadManager()
                if (loadManager == null) {
                    loadFailWith(AdErrorCode.InvalidKSLoadManager)
                    return
                }
                loadManager.loadNativeAd(
                    scene,
                    this
                )
            }
            else -> {
                val adType = AdDeviceInfo.getAdTypeCode(adInfo)
                val context = context
                if (context == null) {
                    loadFail(100000009, "无效的Context")
                    return
                }
                // Autoplay is off only for ad type code 4; every other code autoplays.
                val autoPlay = adType != 4
                val adLoadInfo = GdtAdLoadOptions().apply {
                    this.adInfo = this@NativeFeedAd.allianceAd
                    this.autoPlay = autoPlay
                    listener = this@NativeFeedAd
                }
                // loadData(1) requests a single ad, with this object passed as listener through
                // GdtAdLoadOptions.
                NativeUnifiedAD(context, allianceAd.adPosId, adLoadInfo).loadData(1)
            }
        }
    }

    /**
     * A target that is not a ViewGroup throws ClassCastException in both branches. Kuaishou
     * returns the base result. GDT shows only when nativeAd is a GdtNativeAdInfo with a non-null
     * unifiedAd, and then returns true whatever the base call returned; otherwise it returns false
     * and leaves container unchanged.
     */
    override fun showInternal(target: Any?): Boolean {
        when (sdkType) {
            0 -> {
                container = target as ViewGroup
                return super.showInternal(target)
            }
            else -> {
                target as ViewGroup
                return target.takeIf {
                    (nativeAd as GdtNativeAdInfo?)?.unifiedAd != null
                }?.also { container ->
                    this.container = container
                    super.showInternal(container)
                } != null
            }
        }
    }

    override fun onNativeAdLoad(ads: List<KsNativeAd?>?) {
        // A null list, an empty list and a null first element all end as load failure 100000005.
        val ksNativeAd = ads?.firstOrNull()
        if (ksNativeAd == null) {
            loadFail(100000005, "无广告返回")
            return
        }
        nativeAd = KuaishouNativeAd(ksNativeAd, allianceAd)
        dispatchLoadResult(null)
    }

    override fun onError(code: Int, message: String?) {
        logKuaishou("onError, code: $code, error: $message")
        loadFail(code, message)
    }

    override fun onAdClicked(view: View?, ad: KsNativeAd?) {
        logKuaishou("onAdClicked")
        clickAd()
    }

    /**
     * Reads ecpm from whichever SDK object is loaded; no ad or a negative value gives 0, e.g. -1 →
     * 0 and 350 → 350.
     */
    override fun getBiddingEcpm(): Int {
        return when (sdkType) {
            0 -> (nativeAd as KuaishouNativeAd?)?.nativeAd?.ecpm ?: 0
            else -> (nativeAd as GdtNativeAdInfo?)?.unifiedAd?.ecpm ?: 0
        }.takeIf { it >= 0 } ?: 0
    }

    override fun onAdShow(ad: KsNativeAd?) {
        logKuaishou("onAdShow")
        // The rect is in screen coordinates, filled by getGlobalVisibleRect on the container set
        // in showInternal.
        dispatchExpose(container?.let { Rect().apply { it.getGlobalVisibleRect(this) } }, true)
    }

    override fun onDownloadTipsDialogDismiss() {
        logKuaishou("onDownloadTipsDialogDismiss")
    }

    override fun onDownloadTipsDialogShow() {
        logKuaishou("onDownloadTipsDialogShow")
    }

    /**
     * Shows a non-cancelable dialog whose two buttons share one listener, which tells them apart
     * by the DialogInterface button id. The message falls back to a fixed prompt when
     * actionDescription is null. Without a context no dialog is shown and false is returned.
     */
    override fun handleDownloadDialog(clickListener: DialogInterface.OnClickListener?): Boolean {
        val context = this.context ?: return false
        AlertDialog.Builder(context)
            .setMessage((nativeAd as KuaishouNativeAd?)?.nativeAd?.actionDescription ?: "是否下载app")
            .setCancelable(false)
            .setPositiveButton("是", clickListener)
            .setNegativeButton("否", clickListener)
            .show()
        return true
    }

    /**
     * GDT binds to the inner container of NativeFeedAdView and uses the passed container only for
     * its context; if currentAdView is not a NativeFeedAdView nothing is bound. Any other nativeAd
     * goes through the Kuaishou path.
     */
    override fun registerClickViews(container: ViewGroup, clickViews: List<View>) {
        (nativeAd as? GdtNativeAdInfo)?.let { gdt ->
            val adContainer = (currentAdView as? NativeFeedAdView)?.adContainerHolder?.container ?: return
            gdt.unifiedAd.bindAdToView(container.context, adContainer, null, clickViews)
            return
        }
        // The cast throws if nativeAd is neither GdtNativeAdInfo nor KuaishouNativeAd; a null ad
        // simply returns.
        val nativeAd = (nativeAd as KuaishouNativeAd?)?.nativeAd ?: return
        val activity = container.context as? Activity
        if (activity == null) {
            nativeAd.registerViewForInteraction(container, clickViews, this@NativeFeedAd)
            return
        }
        // The Activity overload takes a map in which every click view gets the same value, 2.
        nativeAd.registerViewForInteraction(
            activity,
            container,
            clickViews.associateWithTo(mutableMapOf<View, Int>()) { 2 },
            this
        )
    }

    override fun onADClicked() {
        logGdt("onADClicked")
        clickAd()
    }

    /**
     * This GDT event error is reported through showFail, not loadFail.
     */
    override fun onADError(error: AdError) {
        logGdt("onADError, code: ${error.errorCode}, msg: ${error.errorMsg}")
        showFail(error.errorCode, error.errorMsg)
    }

    override fun onADExposed() {
        logGdt("onADExposed")
        dispatchExpose(container?.let { Rect().apply { it.getGlobalVisibleRect(this) } }, true)
    }

    override fun onADStatusChanged() {
        logGdt("onADStatusChanged")
    }

    /**
     * For sdkType 1 the base cleanup runs first and the GDT unifiedAd is destroyed after it; other
     * values run only the base cleanup.
     */
    override fun onDestroy() {
        when (sdkType) {
            1 -> {
                super.onDestroy()
                (nativeAd as GdtNativeAdInfo?)?.unifiedAd?.destroy()
            }
            else -> super.onDestroy()
        }
    }
}
