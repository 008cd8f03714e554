/*
 * Adapts one native feed ad from one of two SDKs to the BYNativeRenderAd interface, with platform
 * choosing the SDK. startLoadTimer sends the SDK request. The SDK then calls back into this same
 * object, which keeps the first returned ad in ad and reports the result through
 * dispatchLoadResult or the load-failure helpers. The material getters cast that stored ad by
 * platform, so they return null, 0 or UNKNOWN until a load succeeds and again after onDestroy.
 * registerViewForInteraction records the click views and starts display. showInternal stores the
 * container and registers the views, and the SDK's show and click callbacks then report exposure
 * and clicks.
 */
package ad.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.ad.CachedFullScreenAd
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.zendezo.download.AdLogHolder
import android.graphics.Rect
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.pellaren.sdk.zendezo.ad.internal.BYMaterialType
import com.pellaren.sdk.zendezo.api.BYNativeRenderAd
import com.pellaren.sdk.zendezo.api.OnBYNativeRenderAdEventListener
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene
import ad.platform.MarketOpener

/**
 * platform 为 0 时对接百度原生广告，其他值对接快手原生广告。
 */
internal class NativeRenderAdapter(
    context: Context,
    @JvmField val allianceAd: AllianceAd,
    val platform: Int
) : CachedFullScreenAd(context, allianceAd), BYNativeRenderAd,
    /** 百度原生 */
    NativeResponse.AdInteractionListener,
    BaiduNativeManager.FeedAdListener,
    /** 快手原生 */
    KsNativeAd.AdInteractionListener,
    KsLoadManager.NativeAdListener {

    /**
     * Holds a NativeResponse when platform is 0 and a KsNativeAd otherwise. Every getter casts it
     * to the type for the current platform, so storing the other type would make those casts
     * throw.
     */
    var ad: Any? = null

    /**
     * Set by showInternal and read by the exposure callbacks to measure the visible area.
     * onDestroy empties it and resets it to null.
     */
    var container: ViewGroup? = null
    /**
     * Views the SDK should treat as clickable, recorded by registerViewForInteraction.
     * showInternal uses an empty list when this is null.
     */
    var clickViews: List<View>? = null

    /**
     * Baidu reports the price as a string, which is parsed as a double and truncated, so "12.9"
     * gives 12. Null, empty or non-numeric text gives 0. Kuaishou gives an int directly. A missing
     * ad yields 0, and negative values clamp to 0.
     */
    override fun getBiddingEcpm(): Int {
        val ecpm = when (platform) {
            0 -> {
                val ecpmLevel = (ad as NativeResponse?)?.getECPMLevel()
                if (ecpmLevel != null && !TextUtils.isEmpty(ecpmLevel)) ecpmLevel.toDoubleOrNull()?.toInt() ?: 0 else 0
            }
            else -> (ad as KsNativeAd?)?.ecpm ?: 0
        }
        return if (ecpm >= 0) ecpm else 0
    }

    /**
     * For Kuaishou the app name is the title when it is non-empty. Otherwise the ad description
     * stands in, so appName "" with adDescription "Try it" gives "Try it".
     */
    override fun getTitle(): String? {
        return when (platform) {
            0 -> (ad as NativeResponse?)?.title
            else -> (ad as KsNativeAd?)?.appName?.takeIf { it.isNotEmpty() } ?: (ad as KsNativeAd?)?.adDescription
        }
    }

    /**
     * For Kuaishou, an empty title makes the description "" as well. Otherwise adDescription is
     * returned, and it equals the title whenever the title fell back to it. With appName "Foo" and
     * adDescription "Bar", the title is "Foo" and the description is "Bar".
     */
    override fun getDescription(): String? {
        return when (platform) {
            0 -> (ad as NativeResponse?)?.desc
            else -> {
                val title = getTitle()
                if (title == null || title.length != 0) (ad as KsNativeAd?)?.adDescription else ""
            }
        }
    }

    override fun getIconUrl(): String? {
        return when (platform) {
            0 -> (ad as NativeResponse?)?.iconUrl
            else -> (ad as KsNativeAd?)?.appIconUrl
        }
    }

    override fun getBYMaterialType(): BYMaterialType {
        return when (platform) {
            0 -> when ((ad as NativeResponse?)?.materialType) {
                // Baidu NORMAL creatives are split by multiPicUrls, read through getImageList. A
                // null or empty list means a single image, and any entry means a group image, even
                // when there is only one URL.
                NativeResponse.MaterialType.NORMAL -> if (getImageList().isNullOrEmpty()) BYMaterialType.SINGLE_IMG else BYMaterialType.GROUP_IMG
                NativeResponse.MaterialType.VIDEO -> BYMaterialType.VIDEO
                else -> BYMaterialType.UNKNOWN
            }
            // 快手素材类型：1 视频，2 单图，3 组图
            else -> when ((ad as KsNativeAd?)?.materialType) {
                2 -> BYMaterialType.SINGLE_IMG
                3 -> BYMaterialType.GROUP_IMG
                1 -> BYMaterialType.VIDEO
                else -> BYMaterialType.UNKNOWN
            }
        }
    }

    /**
     * Baidu's main imageUrl is preferred, and the first multi-picture URL is used only when
     * imageUrl is null. Kuaishou uses the URL of its first image entry.
     */
    override fun getImageUrl(): String? {
        return when (platform) {
            0 -> (ad as NativeResponse?)?.imageUrl ?: (ad as NativeResponse?)?.multiPicUrls?.firstOrNull()
            else -> (ad as KsNativeAd?)?.imageList
                ?.firstOrNull()
                ?.imageUrl
        }
    }

    override fun getImageList(): List<String>? {
        return when (platform) {
            // Kuaishou image entries are mapped to their URLs in order. The result is null when
            // the ad or its image list is null.
            0 -> (ad as NativeResponse?)?.multiPicUrls
            else -> (ad as KsNativeAd?)?.imageList
                ?.map {
                    it.imageUrl
                }
        }
    }

    override fun getVideoUrl(): String? {
        return when (platform) {
            0 -> (ad as NativeResponse?)?.videoUrl
            else -> (ad as KsNativeAd?)?.videoUrl
        }
    }

    override fun getVideoDuration(): Int? {
        return when (platform) {
            0 -> (ad as NativeResponse?)?.duration
            else -> (ad as KsNativeAd?)?.videoDuration
        }
    }

    /**
     * Decodes a bitmap from a drawable resource id that depends on the platform. A null context or
     * a failed decode yields a null bitmap.
     */
    override fun getDefaultBrandAdLogoBitmap(): Bitmap? {
        return when (platform) {
            0 -> runCatching {
                BitmapFactory.decodeResource(context?.resources, 2131165373)
            }.getOrNull()
            else -> runCatching {
                BitmapFactory.decodeResource(context?.resources, 2131165385)
            }.getOrNull()
        }
    }

    /**
     * The Baidu download and landing-page callbacks here only log and change no adapter state.
     */
    override fun onVideoDownloadSuccess() {
        logBaidu("onVideoDownloadSuccess")
    }

    override fun onVideoDownloadFailed() {
        logBaidu("onVideoDownloadFailed")
    }

    override fun onLpClosed() {
        logBaidu("onLpClosed")
    }

    /**
     * Starts the request for the selected SDK. The outcome arrives later through onNativeLoad,
     * onNoAd or onNativeFail for Baidu, and through onNativeAdLoad or onError for Kuaishou. The
     * Baidu branch fails with InvalidContext when context is null, without calling the SDK.
     */
    override fun startLoadTimer(timeoutMillis: Long) {
        when (platform) {
            0 -> {
                // 百度
                BaiduNativeManager(context ?: return loadFailWith(AdErrorCode.InvalidContext), allianceAd.adPosId)
                    .loadFeedAd(
                        RequestParameters.Builder().build(),
                        this
                    )
            }
            else -> {
                // 快手
                val longKsPosId = MarketOpener.getKsPosId(allianceAd)
                // A Kuaishou position id derived from allianceAd is required. If it is null, the
                // load ends with InvalidKSAdPosId before any request is made.
                if (longKsPosId == null) {
                    loadFailWith(AdErrorCode.InvalidKSAdPosId)
                    return
                }
                // Requests a single ad, which matches the callbacks that keep only the first item.
                val scene = KsScene.Builder(longKsPosId)
                    .adNum(1)
                    .build()
                val loadManager = KsAdSDK.getLoadManager()
                // The SDK's load manager can be null, and that case is reported as
                // InvalidKSLoadManager instead of calling through.
                if (loadManager == null) {
                    loadFailWith(AdErrorCode.InvalidKSLoadManager)
                    return
                }
                loadManager.loadNativeAd(scene, this)
            }
        }
    }

    /**
     * Pause and resume are passed to the inherited visibility handler as hidden and visible.
     */
    override fun onPause() {
        onVisibilityChanged(false)
    }

    override fun onResume() {
        onVisibilityChanged(true)
    }

    /**
     * Both platforms tear down the same way. The container is emptied and released, and clearing
     * ad makes later getters return null and the bid return 0.
     */
    override fun onDestroy() {
        when (platform) {
            0 -> {
                container?.removeAllViews()
                container = null
                ad = null
            }
            else -> {
                container?.removeAllViews()
                container = null
                ad = null
            }
        }
    }

    /**
     * Returns false when the container has no context or its Activity is finishing or destroyed.
     * The cast throws if view is not a ViewGroup.
     */
    override fun showInternal(view: Any?): Boolean {
        val container = view as ViewGroup
        return if (container.context == null || container.context is Activity && ((container.context as Activity).isFinishing || (container.context as Activity).isDestroyed)) {
            // 没有可用的 Activity，拒绝展现广告。
            false
        } else {
            val clickViews = clickViews ?: emptyList()
            when (platform) {
                0 -> {
                    // The container is stored before registration so that the exposure callbacks
                    // can read its visible rectangle.
                    this.container = container
                    (ad as NativeResponse?)?.registerViewForInteraction(
                        container,
                        clickViews,
                        emptyList(),
                        this
                    )
                }
                else -> {
                    // Kuaishou registration takes an Activity, and a context that is not an
                    // Activity becomes null here.
                    val activity = container.context as? Activity
                    this.container = container
                    (ad as KsNativeAd?)?.registerViewForInteraction(
                        activity,
                        container,
                        clickViews,
                        this
                    )
                }
            }
            // Returns true whenever the context check passed, whether or not an ad was present to
            // register.
            true
        }
    }

    /**
     * Tags verbose log lines with the SDK name and adInfo so that the two SDK paths can be told
     * apart.
     */
    fun logBaidu(log: String) {
        AdLogHolder.log(Log.VERBOSE, "Baidu NativeRenderAd $adInfo $log")
    }

    fun logKuaiShou(log: String) {
        AdLogHolder.log(Log.VERBOSE, "KuaiShou NativeRenderAd $adInfo $log")
    }

    //region KsNativeAd.AdInteractionListener
    override fun onAdClicked(view: View?, nativeAd: KsNativeAd?) {
        logKuaiShou("onAdClicked")
        // Reports the click through the shared base class, the same path that Baidu's onAdClick
        // uses.
        clickAd()

    }

    override fun onAdShow(nativeAd: KsNativeAd?) {
        logKuaiShou("onAdShow")
        // Reports exposure with the container's on-screen rectangle, filled by
        // getGlobalVisibleRect. The rectangle is null when no container was stored.
        dispatchExpose(container?.let { Rect().apply { it.getGlobalVisibleRect(this) } }, true)
    }

    override fun onDownloadTipsDialogShow() {
        logKuaiShou("onDownloadTipsDialogShow")
    }

    override fun onDownloadTipsDialogDismiss() {
        logKuaiShou("onDownloadTipsDialogDismiss")
    }

    override fun handleDownloadDialog(listener: DialogInterface.OnClickListener?): Boolean {
        logKuaiShou("handleDownloadDialog")
        // No dialog can be built without a context, so false is returned.
        val context = context ?: return false
        // Shows a confirm dialog that cannot be cancelled. Both buttons call the SDK's listener,
        // which receives the button that was pressed.
        AlertDialog.Builder(context)
            .setMessage((ad as KsNativeAd?)?.actionDescription ?: "是否下载app")
            .setCancelable(false)
            .setPositiveButton("是", listener)
            .setNegativeButton("否", listener)
            .show()
        return true
    }
    //endregion

    //region KsLoadManager.NativeAdListener
    override fun onError(code: Int, msg: String?) {
        logKuaiShou("onError, code: $code, msg: $msg")
        // The SDK's error code and message pass to loadFail unchanged.
        loadFail(code, msg)
    }

    override fun onNativeAdLoad(list: List<KsNativeAd?>?) {
        logKuaiShou("onNativeAdLoad, count: ${list?.size}")
        // Only the first ad is kept. A null list, an empty list or a null first item all fail with
        // EmptyAdLoaded.
        val item = list?.firstOrNull()
        if (item == null) {
            loadFailWith(AdErrorCode.EmptyAdLoaded)
            return
        }
        ad = item
        // ad is set before success is dispatched, so the getters already work when listeners
        // react.
        dispatchLoadResult(null)
    }
    //endregion

    //region BaiduNativeManager.FeedAdListener & NativeResponse.AdInteractionListener
    override fun onAdClick() {
        logBaidu("onAdClick")
        clickAd()
    }

    /**
     * Only logged, with no reporting.
     */
    override fun onZendeZoClick() {
        logBaidu("onZendeZoClick")
    }

    override fun onADExposureFailed(code: Int) {
        logBaidu("onADExposureFailed, code: $code")
        // An exposure failure is reported as a show failure, with Baidu's code and a fixed
        // message.
        showFail(code, "show BDNativeRenderAd fail")
    }

    override fun onADExposed() {
        logBaidu("onADExposed")
        // Reports exposure the same way as the Kuaishou onAdShow path.
        dispatchExpose(container?.let { Rect().apply { it.getGlobalVisibleRect(this) } }, true)
    }

    override fun onADStatusChanged() {
        logBaidu("onADStatusChanged")
    }

    override fun onNoAd(code: Int, message: String?, nativeResponse: NativeResponse) {
        logBaidu("onNoAd, code: $code, message: $message")
        // Both Baidu failure callbacks pass the code and message to loadFail and ignore the
        // NativeResponse argument.
        loadFail(code, message)
    }

    override fun onNativeLoad(list: MutableList<NativeResponse>?) {
        logBaidu("OnNativeLoad: ${list?.size ?: 0}")
        // Uses the same first-item rule as onNativeAdLoad, so a null or empty list fails with
        // EmptyAdLoaded.
        val item = list?.firstOrNull()
        if (item == null) {
            loadFailWith(AdErrorCode.EmptyAdLoaded)
            return
        }
        ad = item
        dispatchLoadResult(null)
    }

    override fun onNativeFail(code: Int, message: String?, nativeResponse: NativeResponse) {
        logBaidu("onNativeFail, code: $code, message: $message")
        loadFail(code, message)
    }
    //endregion

    override fun registerViewForInteraction(
        container: ViewGroup,
        clickViews: List<View>?,
        listener: OnBYNativeRenderAdEventListener
    ) {
        // clickViews is recorded first because showInternal reads it when registering views. The
        // container and listener go on to the inherited showAd.
        this.clickViews = clickViews
        showAd(container, listener)
    }
}
