/*
 * Wraps a Domob template interstitial: startLoadTimer requests it, the first returned ad is kept,
 * and showInternal sets this class as its listener and shows it over an Activity.
 */
package ad.domob.adapter

import android.app.Activity
import android.content.Context
import app.ad.InterstitialAdImpl
import app.ads.AllianceAd
import com.domob.sdk.common.config.DMAdConfig
import com.domob.sdk.platform.DMAdSdk
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd
import java.util.UUID

internal class InteractionAdAdapter(context: Context, @JvmField val allianceAd: AllianceAd) :
    InterstitialAdImpl(context, allianceAd), DMLoadTemplateAdListener,
    DMTemplateAd.AdInteractionListener {

    var ad: DMTemplateAd? = null

    override fun startLoadTimer(timeout: Long) {
        // Without a context the load fails at once with code 100000009.
        val context = context ?: return loadFail(100000009, "无效的Context")
        val adConfig = DMAdConfig().setRequestId(UUID.randomUUID().toString().replace("-", ""))
            .setCodeId(allianceAd.adPosId)
            .setInteractionAdClickCloseDialog(true)
        DMAdSdk.getInstance().loadInteractionAdTemplate(context, adConfig, this)
    }

    override fun onDestroy() {
        ad?.destroy()
        // Clearing the reference makes a later showInternal return false.
        ad = null
    }

    override fun getBiddingEcpm(): Int {
        return maxOf(0, 0)
    }

    override fun showInternal(target: Any?): Boolean {
        val ad = ad ?: return false
        // The listener is attached only at show time, so show, click and close events reach
        // expose, clickAd and notifyClose only after this call.
        ad.setAdListener(this)
        // target must be an Activity, or the cast throws ClassCastException.
        ad.showInteractionAd(target as Activity)
        return true
    }

    override fun onLoadSuccess(ads: List<DMTemplateAd>) {
        ad = ads.firstOrNull() ?: return loadFail(100000005, "无广告返回")
        dispatchLoadResult(null)
    }

    override fun onLoadFail(code: Int, msg: String?) = loadFail(code, msg)

    override fun onAdShow() = expose()

    override fun onAdClick() = clickAd()

    override fun onAdClose() = notifyClose()

}
