/*
 * Loads and shows a Baidu splash ad on top of SplashAdImpl. startLoadTimer builds the SDK SplashAd
 * with the timeout and display extras, starts loading and keeps the ad. SDK callbacks to this
 * object then report load success or failure, exposure, clicks and dismissal. showInternal hands a
 * container to the stored ad, and onDestroy empties that container and destroys the SDK ad.
 */
package ad.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import app.ad.SplashAdImpl
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.zendezo.download.AdLogHolder
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.pellaren.sdk.zendezo.api.SplashAdCloseReason

internal class SplashAdapter(
    context: Context,
    @JvmField val allianceAd: AllianceAd
) : SplashAdImpl(context, allianceAd), SplashInteractionListener {

    var splashAd: SplashAd? = null

    var container: ViewGroup? = null

    /**
     * A missing splashAd or an unparsable level yields 0, "15.2" gives 15, and negative values
     * clamp to 0.
     */
    override fun getBiddingEcpm(): Int {
        val ecpmLevel = splashAd?.getECPMLevel()
        val ecpm = if (ecpmLevel != null && !TextUtils.isEmpty(ecpmLevel)) ecpmLevel.toDoubleOrNull()?.toInt() ?: 0 else 0
        return if (ecpm < 0) 0 else ecpm
    }

    override fun onDestroy() {
        container?.removeAllViews()
        container = null
        // The SDK ad is destroyed and released, so a later showInternal returns false.
        splashAd?.destroy()
        splashAd = null
    }

    override fun startLoadTimer(timeoutMillis: Long) {
        // The timeout value goes to the SDK as a string extra, so 3000 becomes "3000".
        val parameters = RequestParameters.Builder()
            .addExtra("timeout", timeoutMillis.toString())
            .addExtra("displayDownloadInfo", "true")
            .addExtra("use_dialog_frame", "true")
            .build()
        // A null context ends the load with InvalidContext before the SDK object is created.
        val splashAd = SplashAd(context ?: return loadFailWith(AdErrorCode.InvalidContext), allianceAd.adPosId, parameters, this)
        splashAd.load()
        // Stored after load() is issued. showInternal and onDestroy both depend on this field.
        this.splashAd = splashAd
    }

    fun logBaidu(log: String) {
        AdLogHolder.log(Log.VERBOSE, "Baidu SplashAd $adInfo $log")
    }

    /**
     * Returns false when no splash ad exists, either because it was never created or because it
     * was destroyed. Otherwise it records the container for onDestroy and shows the ad into it.
     * The cast throws if view is not a ViewGroup.
     */
    override fun showInternal(view: Any?): Boolean {
        val decorView = view as ViewGroup
        return splashAd?.also {
            this.container = decorView
            it.show(decorView)
        } != null
    }

    //region SplashInteractionListener
    override fun onADLoaded() {
        logBaidu("onADLoaded")
        dispatchLoadResult(null)
    }

    override fun onAdFailed(reason: String?) {
        logBaidu("onAdFailed: $reason")
        // Load failures carry a fixed numeric code plus the SDK's reason text.
        loadFail(100000001, reason)
    }

    override fun onAdCacheFailed() {
        logBaidu("onAdCacheFailed")
    }

    override fun onAdPresent() {
        logBaidu("onAdPresent")
    }

    override fun onAdDismissed() {
        logBaidu("onAdDismissed")
        // Dismissal closes the ad with reason Close, while onAdSkip only logs.
        notifyClose(SplashAdCloseReason.Close)
    }

    override fun onAdCacheSuccess() {
        logBaidu("onAdCacheSuccess")
    }

    override fun onAdClick() {
        logBaidu("onAdClick")
        clickAd()
    }

    override fun onLpClosed() {
        logBaidu("onLpClosed")
    }

    override fun onAdExposed() {
        logBaidu("onAdExposed")
        expose()
    }

    override fun onAdSkip() {
        logBaidu("onAdSkip")
    }
    //endregion
}
