/*
 * Adapts either a Baidu express interstitial or a GDT unified interstitial to the
 * InterstitialAdImpl base. The constructor builds one SDK object, chosen by kind, and registers
 * this instance as its listener, so SDK events come back into the same object. startLoadTimer
 * begins the load. The callbacks turn SDK events into base calls: dispatchLoadResult on success,
 * loadFail, expose, clickAd, notifyClose and showFail. showInternal displays the ad, and
 * getBiddingEcpm reports its price with negatives clamped to zero.
 */
package ad.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.ad.InterstitialAdImpl
import app.ads.AllianceAd
import app.zendezo.download.AdLogHolder
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError

class InterstitialAdapter(
    context: Context,
    adInfo: AllianceAd,
    private val kind: Int,
) : InterstitialAdImpl(context, adInfo), ExpressInterstitialListener,
    UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    // Kind 1 wraps a GDT interstitial; the other methods treat kind 0 as Baidu and any other kind as GDT.
    private val ad: Any = when (kind) {
        // The GDT ad needs an Activity, so a plain Context here throws ClassCastException at
        // construction.
        1 -> UnifiedInterstitialAD(context as Activity, adInfo.adPosId, this).apply {
            // Sends the GDT video callbacks (onVideoInit through onVideoPageClose) to this
            // instance, where they are only logged.
            this.setMediaListener(this@InterstitialAdapter)
        }

        else -> ExpressInterstitialAd(context, adInfo.adPosId).apply {
            // Baidu load, show and close events arrive through this listener: onADLoaded, onNoAd,
            // onAdFailed, onAdClose and the others.
            this.setLoadListener(this@InterstitialAdapter)
            this.setDialogFrame(true)
        }
    }

    /**
     * Both log helpers write at VERBOSE level and include adInfo, so each line can be traced to
     * its placement.
     */
    private fun logBaidu(msg: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "Baidu ExpressInterstitialAd $adInfo $msg")
    }

    private fun logGdt(msg: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "GDT ExpressInterstitialAd $adInfo $msg")
    }

    /**
     * Releases whichever SDK object was created. Nothing here resets state, so the adapter is not
     * reused after this call.
     */
    override fun onDestroy() {
        when (kind) {
            0 -> {
                (ad as ExpressInterstitialAd).destroy()
            }

            else -> {
                (ad as UnifiedInterstitialAD).destroy()
            }
        }
    }

    override fun getBiddingEcpm(): Int {
        return when (kind) {
            0 -> {
                // The Baidu level is a string. For example, "12.7" parses to 12.7 and truncates to
                // 12, while null, empty or non-numeric text such as "abc" falls through to 0.
                var baseEcpm = (ad as ExpressInterstitialAd).getECPMLevel().let {
                    if (it == null || TextUtils.isEmpty(it)) null else it.toDoubleOrNull()?.toInt()
                } ?: 0
                // Negative prices are reported as 0, so a level of "-3" gives 0.
                if (baseEcpm < 0) {
                    baseEcpm = 0
                }
                baseEcpm
            }

            else -> {
                // GDT exposes its price directly as an Int, which is clamped the same way as the
                // Baidu level.
                var baseEcpm = (ad as UnifiedInterstitialAD).ecpm
                if (baseEcpm < 0) {
                    baseEcpm = 0
                }
                baseEcpm
            }
        }
    }

    /**
     * Only starts the SDK request. The outcome arrives later through the listener callbacks below.
     */
    override fun startLoadTimer(timeout: Long) {
        when (kind) {
            0 -> {
                (ad as ExpressInterstitialAd).load()
            }

            else -> {
                (ad as UnifiedInterstitialAD).loadAD()
            }
        }
    }

    /**
     * Returns whether a show call was issued. Exposure and close are reported later through
     * callbacks.
     */
    override fun showInternal(container: Any?): Boolean {
        return when (kind) {
            0 -> {
                (ad as ExpressInterstitialAd).show(container as Activity)
                // Baidu returns true as soon as show is called. A display failure comes back
                // through onADExposureFailed.
                true
            }

            else -> {
                val activity = container as Activity
                // GDT must show on the same Activity it was built with. A mismatch reports
                // showFail with code 200000001 and returns false.
                if (context != activity) {
                    showFail(200000001, "优量汇插屏广告加载和展示需要传同一个activity")
                    false
                } else {
                    val ad = ad as UnifiedInterstitialAD
                    // An ad that is not valid returns false without calling showFail, so the
                    // caller sees only the false result.
                    if (ad.isValid) {
                        ad.show()
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    /**
     * Baidu no-fill. Like onAdFailed, it ends the load through loadFail with the SDK's code and
     * message.
     */
    override fun onNoAd(code: Int, msg: String?) {
        logBaidu("onNoAd, code: $code, message: $msg")
        loadFail(code, msg)
    }

    override fun onADLoaded() {
        logBaidu("OnAdLoaded")
        // Baidu signals a completed load here. The GDT equivalent is onRenderSuccess, not
        // onADReceive.
        dispatchLoadResult(null)
    }

    override fun onAdCacheSuccess() {
        logBaidu("onAdCacheSuccess")
    }

    override fun onADExposed() {
        logBaidu("onADExposed")
        // Baidu exposure. GDT exposure arrives separately through onADExposure, and both call
        // expose.
        expose()
    }

    override fun onADClicked() {
        logGdt("onADClicked")
        clickAd()
    }

    override fun onAdFailed(code: Int, msg: String?) {
        logBaidu("OnAdFailed, code: $code, message: $msg")
        loadFail(code, msg)
    }

    override fun onAdClick() {
        logBaidu("onAdClick")
        clickAd()
    }

    /**
     * Kind 0 notifies close itself. Other kinds defer to the inherited handler, because GDT
     * reports closing through onADClosed.
     */
    override fun onAdClose() {
        when (kind) {
            0 -> {
                logBaidu("onAdClose")
                notifyClose()
            }

            else -> {
                super.onAdClose()
            }
        }
    }

    /**
     * Cache results are only logged and do not affect the load outcome.
     */
    override fun onAdCacheFailed() {
        logBaidu("onAdCacheFailed")
    }

    override fun onADReceive() {
        logGdt("onADReceive")
    }

    override fun onVideoCached() {
        logGdt("onVideoCached")
    }

    override fun onNoAD(err: AdError?) {
        logGdt("onNoAD")

        // A null error is only logged. No loadFail is sent, so this callback produces no load
        // result.
        if (err == null) {
            return
        }

        loadFail(err.errorCode, err.errorMsg)
    }

    override fun onADOpened() {
        logGdt("onADOpened")
    }

    override fun onADExposure() {
        logGdt("onADExposure")
        expose()
    }

    override fun onADClosed() {
        logGdt("onADClosed")
        notifyClose()
    }

    override fun onADLeftApplication() {
        logGdt("onADLeftApplication")
    }

    /**
     * For GDT the load counts as complete only after rendering succeeds.
     */
    override fun onRenderSuccess() {
        logGdt("onRenderSuccess")
        dispatchLoadResult(null)
    }

    override fun onRenderFail() {
        // A render failure is only logged and does not call loadFail.
        logGdt("onRenderFail")
    }

    override fun onADExposureFailed() {
        logBaidu("onADExposureFailed")
        // Uses the same fixed code 200000001 as the activity-mismatch case in showInternal.
        showFail(200000001, "InterstitialAd onADExposureFailed")
    }

    override fun onVideoInit() {
        logGdt("onVideoInit")
    }

    override fun onVideoLoading() {
        logGdt("onVideoLoading")
    }

    override fun onVideoReady(l: Long) {
        logGdt("onVideoReady")
    }

    override fun onVideoStart() {
        logGdt("onVideoStart")
    }

    override fun onVideoPause() {
        logGdt("onVideoPause")
    }

    override fun onVideoComplete() {
        logGdt("onVideoComplete")
    }

    override fun onVideoError(adError: AdError?) {
        logGdt("onVideoError")
    }

    override fun onVideoPageOpen() {
        logGdt("onVideoPageOpen")
    }

    override fun onVideoPageClose() {
        logGdt("onVideoPageClose")
    }

    override fun onLpClosed() {
        logBaidu("onLpClosed")
    }
}
