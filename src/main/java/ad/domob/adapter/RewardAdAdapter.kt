/*
 * Wraps a Domob template reward video: a separate inner listener handles the load result, and the
 * class itself receives playback events after showInternal. A verified reward is passed on through
 * dispatchReward(true).
 */
package ad.domob.adapter

import android.app.Activity
import android.content.Context
import app.ad.RewardAdImpl
import app.ads.AllianceAd
import com.pellaren.sdk.zendezo.api.BYAdValidityStatus
import com.domob.sdk.common.config.DMAdConfig
import com.domob.sdk.platform.DMAdSdk
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd
import java.util.UUID

internal class RewardAdAdapter(context: Context, @JvmField val allianceAd: AllianceAd) :
    RewardAdImpl(context, allianceAd), DMTemplateAd.RewardAdListener {
    var ad: DMTemplateAd? = null

    override fun startLoadTimer(timeout: Long) {
        val context = context ?: return loadFail(100000009, "无效的Context")
        // The request id is a random UUID without hyphens; reward time is set to 15, and the
        // timeout argument is unused.
        val adConfig = DMAdConfig().setRequestId(UUID.randomUUID().toString().replace("-", ""))
            .setCodeId(allianceAd.adPosId)
            .setRewardTime(15)
        DMAdSdk.getInstance().loadRewardVideoAdTemplate(context, adConfig, RewardAdLoadListener())
    }

    override fun onDestroy() {
        ad?.destroy()
        ad = null
    }

    override fun getBiddingEcpm(): Int {
        return maxOf(0, 0)
    }

    override fun getValidityStatus(): BYAdValidityStatus {
        // Validity follows only the base class's loaded flag: Available when loaded, otherwise
        // Invalid.
        return if (isLoaded()) BYAdValidityStatus.Available else BYAdValidityStatus.Invalid
    }

    override fun showInternal(target: Any?): Boolean {
        val ad = ad ?: return false
        ad.setAdListener(this)
        ad.showRewardVideoAd(target as Activity)
        return true
    }

    override fun onAdShow() = expose()

    override fun onAdClick() = clickAd()

    override fun onRewardVerify() = dispatchReward(true)

    override fun onAdClose() = notifyClose()

    /**
     * As an inner class it can store the loaded ad in the outer field and call the outer loadFail
     * and dispatchLoadResult.
     */
    inner class RewardAdLoadListener : DMLoadTemplateAdListener {
        override fun onLoadSuccess(ads: List<DMTemplateAd>) {
            // Only the first ad is kept; an empty list fails the load with code 100000005.
            ad = ads.firstOrNull() ?: return loadFail(100000005, "无广告返回")
            dispatchLoadResult(null)
        }

        override fun onLoadFail(code: Int, msg: String?) = loadFail(code, msg)
    }
}
