/*
 * Loads a Kuaishou splash ad and adds its view to a caller-supplied ViewGroup, acting as the SDK's
 * load and interaction listener. startLoadTimer requests the ad; onSplashScreenAdLoad stores it in
 * splashAd and calls dispatchLoadResult; after that showInternal can add the SDK view. Show start,
 * click, end, skip and error callbacks map to expose, clickAd, notifyClose with a reason, and
 * showFail. onDestroy removes the added views and drops both references.
 */
package ad.platform

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.ad.SplashAdImpl
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.zendezo.download.AdLogHolder
import com.pellaren.sdk.zendezo.api.SplashAdCloseReason
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd

/**
 * 开屏广告SDK广告加载处理类
 */
class SplashAd2(context: Context, adInfo: AllianceAd) : SplashAdImpl(context, adInfo),
    KsLoadManager.SplashScreenAdListener,
    KsSplashScreenAd.SplashScreenAdInteractionListener {
    var splashAd: KsSplashScreenAd? = null
    var container: ViewGroup? = null

    override fun onDestroy() {
        container?.removeAllViews()
        container = null
        splashAd = null
    }

    /**
     * A missing ad or negative ecpm gives 0.
     */
    override fun getBiddingEcpm(): Int = splashAd?.ecpm.takeIf { (it ?: -1) >= 0 } ?: 0

    fun logSplash(message: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "KuaiShou SplashAd $adInfo $message")
    }

    override fun onAdClicked() {
        logSplash("onAdClicked")
        clickAd()
    }

    override fun onAdShowEnd() {
        logSplash("onAdShowEnd")
        // A display that runs to its end closes with TimeOver; onSkippedAd uses SkippedAd instead.
        notifyClose(SplashAdCloseReason.TimeOver)
    }

    override fun onAdShowError(code: Int, extra: String?) {
        logSplash("onAdShowError, code: $code, error: $extra")
        // 广告展示失败回调
        showFail(code, extra)
    }

    override fun onAdShowStart() {
        logSplash("onAdShowStart")
        expose()
    }

    override fun onDownloadTipsDialogCancel() {
        logSplash("onDownloadTipsDialogCancel")
    }

    override fun onDownloadTipsDialogDismiss() {
        logSplash("onDownloadTipsDialogDismiss")
    }

    override fun onDownloadTipsDialogShow() {
        logSplash("onDownloadTipsDialogShow")
    }

    override fun onError(code: Int, message: String?) {
        logSplash("onError, code: $code, error: $message")
        loadFail(code, message)
    }

    override fun onRequestResult(adNumber: Int) {
        logSplash("onRequestResult, num: $adNumber")
    }

    override fun onSkippedAd() {
        logSplash("onSkippedAd")
        notifyClose(SplashAdCloseReason.SkippedAd)
    }

    override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) {
        logSplash("onSplashScreenAdLoad")
        // A load callback with a null ad still counts as a load failure.
        if (ad == null) {
            loadFailWith(AdErrorCode.LoadKSSplashAd)
        } else {
            splashAd = ad
            dispatchLoadResult(null)
        }
    }

    override fun startLoadTimer(timeout: Long) {
        // Either missing precondition fails the load with its own error code, and returns before
        // any request is sent.
        val loadManager = KsAdSDK.getLoadManager()
        if (loadManager == null) {
            loadFailWith(AdErrorCode.InvalidKSLoadManager)
            return
        }
        val posId = MarketOpener.getKsPosId(adInfo3)
        if (posId == null) {
            loadFailWith(AdErrorCode.InvalidKSAdPosId)
            return
        }
        loadManager.loadSplashScreenAd(KsScene.Builder(posId).build(), this)
    }

    override fun showInternal(target: Any?): Boolean {
        target as ViewGroup
        // No loaded ad returns false and leaves the target untouched. A target that is not a
        // ViewGroup throws ClassCastException.
        val ad = splashAd ?: return false
        container = target
        // The SDK view is added with this object as its interaction listener, and container keeps
        // the target so onDestroy can clear it.
        target.addView(
            ad.getView(target.context, this)
        )
        return true
    }
}
