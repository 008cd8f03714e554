/*
 * Loads a Baidu native feed ad through BaiduNativeManager and plugs it into the AdViewConfig base.
 * startLoadTimer sends the request. onNativeLoad wraps the first response in a BaiduNativeAd,
 * stores it in nativeAd and dispatches the load result, while the failure callbacks call loadFail.
 * Views are built by NativeAdContentBuilder through createRenderer. registerClickViews binds the
 * response with this instance as interaction listener, so exposure and click events return here.
 * showInternal records the container that exposure later measures.
 */
package ad.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads.AllianceAd
import app.ads.BaseAdInfo
import app.zendezo.download.AdLogHolder
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.pellaren.sdk.zendezo.api.BYAdInfo
import ads.base.AdViewConfig
import ads.base.BaseNativeAdInfo
import ads.base.NativeAdFactory
import android.graphics.Rect

class NativeFeedAdapter(context: Context, @JvmField val allianceAd: AllianceAd) :
    AdViewConfig(context, allianceAd), BaiduNativeManager.FeedAdListener, NativeResponse.AdInteractionListener {
    private val feedManager = BaiduNativeManager(context, allianceAd.adPosId)
    /**
     * Set by showInternal and read in onADExposed to measure the on-screen area. It stays null
     * until a show is attempted.
     */
    var container: ViewGroup? = null

    override fun getAdView(): View? {
        // Null until the base has built an ad view, so callers get no view before rendering.
        val baseAdView = currentAdView ?: return null
        return baseAdView.rootView
    }

    override fun getAdInfoBase(): BaseAdInfo {
        return adInfo
    }

    override fun getAdInfo(): BYAdInfo {
        return adInfo
    }

    override fun createRenderer(context: Context, nativeAdInfo: BaseNativeAdInfo, style: Int): NativeAdFactory<*> {
        // The style is passed through unchanged, and this adapter is handed to the builder.
        return NativeAdContentBuilder(context, style, this, 0)
    }

    override fun startLoadTimer(timeout: Long) {
        // The request is sent with default parameters.
        val param = RequestParameters.Builder().build()
        feedManager.loadFeedAd(param, this)
    }

    private fun logNative(msg: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "Baidu NativeFeedAd $adInfo $msg")
    }

    override fun onNativeLoad(nativeResponses: MutableList<NativeResponse>?) {
        logNative("OnNativeLoad: ${nativeResponses?.size ?: 0}")
        // Only the first response is kept and the rest are dropped. A null or empty list ends the
        // load with code 100000005.
        val nativeResponse = nativeResponses?.firstOrNull()
        if (nativeResponse == null) {
            loadFail(100000005, "无广告返回")
            return
        }

        nativeAd = BaiduNativeAd(nativeResponse, allianceAd)
        dispatchLoadResult(null)
    }

    override fun onNoAd(code: Int, msg: String?, nativeResponse: NativeResponse) {
        logNative("onNoAd, code: $code, message: $msg")
        loadFail(code, msg)
    }

    override fun onNativeFail(code: Int, msg: String?, nativeResponse: NativeResponse) {
        logNative("onNativeFail, code: $code, message: $msg")
        loadFail(code, msg)
    }

    override fun onVideoDownloadFailed() {
        logNative("onVideoDownloadFailed")
    }

    override fun onVideoDownloadSuccess() {
        logNative("onVideoDownloadSuccess")
    }

    override fun onADExposed() {
        logNative("onAdExposed")

        // Sends the container's visible global rect with the exposure. If no container was
        // recorded, null is sent instead.
        dispatchExpose(container?.let {
            Rect().apply { it.getGlobalVisibleRect(this) }
        }, true)
    }

    override fun onAdClick() {
        logNative("onAdClick")

        clickAd()
    }

    override fun onADExposureFailed(reason: Int) {
        logNative("onADExposureFailed, code: $reason")
        showFail(reason, "show BDNativeFeedAd fail")
    }

    override fun onADStatusChanged() {
        logNative("onADStatusChanged")
    }

    override fun onZendeZoClick() {
        logNative("onZendeZoClick")
    }

    override fun onLpClosed() {
        logNative("onLpClosed")
    }

    /**
     * Does nothing when no ad has loaded. An empty list is passed as the third argument.
     */
    override fun registerClickViews(container: ViewGroup, clickViews: List<View>) {
        (nativeAd as BaiduNativeAd?)?.nativeResponse?.registerViewForInteraction(container, clickViews, emptyList(), this)
    }

    override fun getBiddingEcpm(): Int {
        // Parses the same way as the interstitial adapter: "8.9" gives 8, and a missing ad or an
        // unparsable level gives 0.
        var baseEcpm = (nativeAd as BaiduNativeAd?)?.nativeResponse.let {
            it?.getECPMLevel().let { level ->
                if (level == null || TextUtils.isEmpty(level)) {
                    null
                } else {
                    level.toDoubleOrNull()?.toInt()
                }
            }
        } ?: 0
        if (baseEcpm < 0) {
            baseEcpm = 0
        }
        return baseEcpm
    }

    override fun showInternal(container: Any?): Boolean {
        val view = container as ViewGroup
        val nativeObj = (nativeAd as BaiduNativeAd?)?.nativeResponse
        // Without a loaded response the show task is still dispatched.
        if (nativeObj == null || nativeObj.isAdAvailable(view.context)) {
            // The container is stored before delegating so that exposure can measure it.
            this.container = view
            return super.showInternal(view)
        }
        // An unavailable ad returns false without calling showFail.
        return false
    }
}
