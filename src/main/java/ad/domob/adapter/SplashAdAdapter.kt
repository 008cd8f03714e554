/*
 * Wraps a Domob template splash ad: an inner listener stores the first loaded ad, and showInternal
 * renders it into a ViewGroup with this class as its event listener. A skip and a normal close end
 * the ad with different close reasons.
 */
package ad.domob.adapter

import android.content.Context
import android.view.ViewGroup
import app.ad.SplashAdImpl
import app.ads.AllianceAd
import com.domob.sdk.common.config.DMAdConfig
import com.domob.sdk.platform.DMAdSdk
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd
import com.pellaren.sdk.zendezo.api.SplashAdCloseReason
import java.util.UUID

internal class SplashAdAdapter(context: Context, @JvmField val allianceAd: AllianceAd) :
    SplashAdImpl(context, allianceAd), DMTemplateAd.SplashAdListener {
    var ad: DMTemplateAd? = null

    override fun startLoadTimer(timeout: Long) {
        val context = context ?: return loadFail(100000009, "无效的Context")
        // The template view size is passed as 0 by 0; the request id is a fresh UUID without
        // hyphens.
        val adConfig = DMAdConfig().setRequestId(UUID.randomUUID().toString().replace("-", ""))
            .setTemplateViewSize(0f, 0f)
            .setCodeId(allianceAd.adPosId)
        DMAdSdk.getInstance().loadSplashAdTemplate(context, adConfig, SplashAdLoadListener())
    }

    override fun showInternal(target: Any?): Boolean {
        val ad = ad ?: return false
        ad.setAdListener(this)
        // target must be a ViewGroup, or the cast throws ClassCastException.
        ad.showSplashAd(target as ViewGroup)
        return true
    }

    override fun onDestroy() {
        ad?.destroy()
        ad = null
    }

    override fun onAdShow() = expose()

    override fun onAdClick() = clickAd()

    /**
     * A user skip reports SkippedAd, whereas onAdClose reports TimeOver.
     */
    override fun onAdSkip() = notifyClose(SplashAdCloseReason.SkippedAd)

    override fun onAdClose() = notifyClose(SplashAdCloseReason.TimeOver)

    inner class SplashAdLoadListener : DMLoadTemplateAdListener {
        override fun onLoadSuccess(ads: List<DMTemplateAd>) {
            // An empty result fails the load with code 100000005.
            ad = ads.firstOrNull() ?: return loadFail(100000005, "无广告返回")
            dispatchLoadResult(null)
        }

        override fun onLoadFail(code: Int, msg: String?) = loadFail(code, msg)
    }

    override fun getBiddingEcpm(): Int {
        return maxOf(0, 0)
    }
}
