/*
 * Wraps a splash ad from one of two SDKs behind SplashAdImpl, picked by variant. 0 uses TTAdSdk's
 * CSJSplashAd and any other value uses GDT's SplashAD. startLoadTimer requests the ad with this
 * object as listener, and the SDK callbacks turn into the base class's load, show, expose, click
 * and close events. The loaded ad object is kept in one untyped field, which showInternal,
 * getBiddingEcpm and onDestroy cast according to variant. Loading must succeed before showInternal
 * has an ad to show.
 */
package ads.manis.adapter

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.ad.SplashAdImpl
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.zendezo.download.AdLogHolder
import app.zendezo.download.LoadState
import utils.toPx
import utils.widgetSizeOf
import com.pellaren.sdk.zendezo.api.SplashAdCloseReason
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import kotlin.math.max
import kotlin.math.min

class SplashAdAdapter(context: Context, @JvmField val allianceAd: AllianceAd, @JvmField val variant: Int) :
    SplashAdImpl(context, allianceAd), CSJSplashAd.SplashAdListener, TTAdNative.CSJSplashAdListener,
    SplashADListener {

    /**
     * Holds a CSJSplashAd for variant 0 and a SplashAD otherwise. The casts elsewhere rely on this
     * pairing.
     */
    @JvmField
    var ad: Any? = null

    override fun getBiddingEcpm(): Int {
        return when (variant) {
            0 -> {
                // The eCPM string is parsed and truncated. For example "8.9" gives 8; a negative,
                // missing or unparsable value gives 0.
                val ad = ad as CSJSplashAd?
                return ad?.mediationManager?.bestEcpm?.ecpm?.toDoubleOrNull()?.toInt()
                    ?.coerceAtLeast(0) ?: 0
            }

            else -> {
                val ad = ad as SplashAD?
                return ad?.ecpm?.coerceAtLeast(0) ?: 0
            }
        }
    }

    override fun onSplashAdShow(ad: CSJSplashAd?) {
        log2("onSplashAdShow")
        expose()
    }

    override fun onSplashAdClick(ad: CSJSplashAd?) {
        log2("onSplashAdClick")
        clickAd()
    }

    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        log2("onSplashAdClose, closeType:$closeType")
        // A closeType of 1 maps to SkippedAd and every other value to TimeOver.
        when (closeType) {
            1 -> notifyClose(SplashAdCloseReason.SkippedAd)
            else -> notifyClose(SplashAdCloseReason.TimeOver)
        }
    }

    /**
     * Success is not dispatched here; the ad counts as loaded only once onSplashRenderSuccess
     * stores it.
     */
    override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
        log2("onSplashLoadSuccess")
    }

    override fun onSplashLoadFail(error: CSJAdError?) {
        val code = error?.code ?: 0
        val msg = error?.msg
        log2("onSplashLoadFail, code: $code, msg: $msg")
        loadFail(code, msg)
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        if (ad == null) {
            // A render success with no ad becomes a load failure with a fixed code.
            loadFail(100000005, "Manis no ad return")
            return
        }

        this.ad = ad
        dispatchLoadResult(null)
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        val code = error?.code ?: 0
        val msg = error?.msg
        log2("onSplashRenderFail, code: $code, msg: $msg")

        // Error code 23 is not reported as a show failure
        if (code == 23) return

        showFail(code, msg)
    }

    override fun onADClicked() {
        log("onADClicked")
        clickAd()
    }

    override fun onADPresent() {
        log("onADPresent")
    }

    override fun onADDismissed() {
        log("onADDismissed")

        notifyClose(SplashAdCloseReason.Close)
    }

    override fun onADExposure() {
        log("onADExposure")
        expose()
    }

    override fun onADLoaded(expireTimestamp: Long) {
        log("onADLoaded, expireTimestamp: $expireTimestamp")

        dispatchLoadResult(null)
    }

    override fun onNoAD(error: AdError) {
        log("onNoAD, code: ${error.errorCode}, msg: ${error.errorMsg}")
        // The same callback serves both phases: after a successful load it is a show failure,
        // otherwise a load failure.
        if (loadState.get() == LoadState.LoadSuccess) {
            showFail(error.errorCode, error.errorMsg)
        } else {
            loadFail(error.errorCode, error.errorMsg)
        }
    }

    override fun onADTick(millisUntilFinished: Long) = Unit

    override fun startLoadTimer(expiredTimeInMillis: Long) {
        when (variant) {
            0 -> {
                val context = context ?: run {
                    loadFailWith(AdErrorCode.InvalidContext)
                    return
                }

                val size = context.widgetSizeOf()

                val adSlot = AdSlot.Builder()
                    .setCodeId(allianceAd.adPosId)
                    .setImageAcceptedSize(size.intWidth, size.intHeight)
                    .setExpressViewAcceptedSize(context.toPx(size.width), context.toPx(size.height))
                    .build()
                val adNative = TTAdSdk.getAdManager().createAdNative(context)
                // The TTAdSdk path always passes 5000 as the load timeout and ignores
                // expiredTimeInMillis.
                adNative.loadSplashAd(adSlot, this, 5000)
            }

            else -> {
                // Clamps the timeout to 1500–5000. For example 800 becomes 1500, 3000 stays 3000
                // and 9000 becomes 5000.
                val expireTimestamp = min(max(expiredTimeInMillis, 1500L), 5000L)
                val ad = SplashAD(context ?: return loadFailWith(AdErrorCode.InvalidContext), allianceAd.adPosId, this, expireTimestamp.toInt())
                // Only fetches; the ad is displayed later by showAd in showInternal, and load
                // success arrives through onADLoaded.
                ad.fetchAdOnly()
                this.ad = ad
            }
        }
    }

    @Suppress("NAME_SHADOWING")
    override fun showInternal(container: Any?): Boolean {
        when (variant) {
            0 -> {
                val container = container as ViewGroup
                val ad = this.ad as CSJSplashAd? ?: return false

                // The container is emptied first so the splash view is its only child.
                container.removeAllViews()
                ad.showSplashView(container)
                ad.setSplashAdListener(this)
                return true
            }

            else -> {
                val container = container as ViewGroup
                val ad = this.ad as SplashAD? ?: return false
                // If the container is not yet shown, showAd is posted to its message queue instead
                // of running now.
                if (container.isShown) {
                    ad.showAd(container)
                } else {
                    container.post { ad.showAd(container) }
                }
                return true
            }
        }
    }

    /**
     * log2 tags TTAdSdk callbacks and log tags GDT callbacks, so each SDK's events can be told
     * apart in the log.
     */
    fun log2(message: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "Manis SplashAd $adInfo $message")
    }

    fun log(message: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "GDT SplashAd $adInfo $message")
    }

    override fun onDestroy() {
        // Only the TTAdSdk path drops its ad reference; the GDT SplashAD stays in the field.
        when (variant) {
            0 -> {
                ad = null
            }

            else -> {}
        }
    }
}
