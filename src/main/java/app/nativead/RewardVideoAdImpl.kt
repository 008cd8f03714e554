package app.nativead

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ad.RewardAdImpl
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.zendezo.download.AdLogHolder
import com.pellaren.sdk.zendezo.api.BYAdValidityStatus
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

/** GDT reward video: [rewardVideoAd] is made by the platform adapter with this as its listener. */
class RewardVideoAdImpl(context: Context, val allianceAd: AllianceAd) : RewardAdImpl(context, allianceAd),
    RewardVideoADListener {

    var rewardVideoAd: RewardVideoAD? = null

    fun log(message: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "GDT RewardAd $allianceAd $message")
    }

    override fun getBiddingEcpm(): Int = rewardVideoAd?.ecpm?.coerceAtLeast(0) ?: 0

    override fun getValidityStatus(): BYAdValidityStatus = when {
        rewardVideoAd?.isValid == true -> BYAdValidityStatus.Available
        isLoaded() -> BYAdValidityStatus.Expired
        else -> BYAdValidityStatus.Invalid
    }

    override fun startLoadTimer(timeoutMs: Long) {
        rewardVideoAd?.loadAD() ?: loadFailWith(AdErrorCode.InvalidContext)
    }

    override fun showInternal(target: Any?): Boolean {
        val ad = rewardVideoAd ?: return false
        ad.showAD(target as Activity)
        return true
    }

    override fun onDestroy() {
        rewardVideoAd = null
    }

    override fun onADLoad() = log("onADLoad")

    override fun onVideoCached() {
        log("onVideoCached")
        dispatchLoadResult(null)
    }

    override fun onADShow() = log("onADShow")

    override fun onADExpose() {
        log("onADExpose")
        expose()
    }

    override fun onReward(map: Map<String, Any>) {
        log("onReward: $map")
        dispatchReward(true)
    }

    override fun onADClick() {
        log("onADClick")
        clickAd()
    }

    override fun onVideoComplete() = log("onVideoComplete")

    override fun onADClose() {
        log("onADClose")
        notifyClose()
    }

    override fun onError(error: AdError) {
        log("onError, code: ${error.errorCode}, msg: ${error.errorMsg}")
        if (isLoaded()) showFail(error.errorCode, error.errorMsg) else loadFail(error.errorCode, error.errorMsg)
    }
}
