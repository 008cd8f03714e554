/*
 * Wraps a Baidu rewarded video as a RewardAdImpl. The SDK object is built at construction, and
 * load and show are passed to it. Its listener callbacks arrive on this same object and report the
 * load result, exposure, clicks, reward and close.
 */
package ad.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.ad.RewardAdImpl
import app.ads.AllianceAd
import app.zendezo.download.AdLogHolder
import com.baidu.mobads.sdk.api.RewardVideoAd
import com.pellaren.sdk.zendezo.api.BYAdValidityStatus

internal class RewardVideoAdapter(
    context: Context,
    adInfo: AllianceAd
) : RewardAdImpl(context, adInfo), RewardVideoAd.RewardVideoAdListener {

    /**
     * Created at construction with the position id and app sid, so it exists before startLoadTimer
     * calls load.
     */
    val rewardVideoAd = RewardVideoAd(context, adInfo.adPosId, this).apply {
        setAppSid(adInfo.tAppId)
    }

    override fun getBiddingEcpm(): Int {
        val ecpmLevel = rewardVideoAd.getECPMLevel()
        // A level string such as "8.6" becomes 8. Null, empty or non-numeric text gives 0, and
        // negative values clamp to 0.
        val ecpm = if (ecpmLevel != null && !TextUtils.isEmpty(ecpmLevel)) ecpmLevel.toDoubleOrNull()?.toInt() ?: 0 else 0
        return if (ecpm < 0) 0 else ecpm
    }

    override fun getValidityStatus(): BYAdValidityStatus =
        if (isLoaded()) BYAdValidityStatus.Available else BYAdValidityStatus.Invalid

    fun logBaidu(log: String) {
        AdLogHolder.log(Log.VERBOSE, "Baidu RewardVideoAd $adInfo $log")
    }

    override fun startLoadTimer(timeoutMillis: Long) {
        rewardVideoAd.load()
    }

    /**
     * Shows through the SDK without using target and always returns true.
     */
    override fun showInternal(target: Any?): Boolean {
        rewardVideoAd.show()
        return true
    }

    //region RewardVideoAd.RewardVideoAdListener
    override fun onAdShow() {
        logBaidu("onAdShow")
        expose()
    }

    override fun onAdClick() {
        logBaidu("onAdClick")
        clickAd()
    }

    override fun onAdClose(playScale: Float) {
        logBaidu("onAdClose: $playScale")
        notifyClose()
    }

    override fun onAdFailed(reason: String?) {
        logBaidu("onAdFailed: $reason")
        // Load failures carry a fixed numeric code plus the SDK's reason text.
        loadFail(100000004, reason)
    }

    override fun onAdSkip(playScale: Float) {
        logBaidu("onAdSkip: $playScale")
    }

    override fun onRewardVerify(verified: Boolean) {
        logBaidu("onRewardVerify: $verified")
        // The verified flag is passed on as given, so false is dispatched too.
        dispatchReward(verified)
    }

    override fun onVideoDownloadFailed() {
        logBaidu("onVideoDownloadFailed")
    }

    override fun playCompletion() {
        logBaidu("playCompletion")
    }

    override fun onAdLoaded() {
        logBaidu("onAdLoaded")
        dispatchLoadResult(null)
    }

    override fun onVideoDownloadSuccess() {
        logBaidu("onVideoDownloadSuccess")
    }
    //endregion
}
