/*
 * Wraps an ad request as a reward ad. Showing stores the event listener and opens the ad page
 * through AdEntityHolder with type 1, which the launcher turns into the "reward" extra. Release
 * frees the feed ads held in the manager's cache.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import app.ads.AdRequest
import app.ads.FeedAdEntry
import app.ads.bindChanceId
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.pellaren.sdk.zendezo.api.BYAdValidityStatus
import com.pellaren.sdk.zendezo.api.BYRewardAd
import com.pellaren.sdk.zendezo.api.OnBYRewardAdEventListener

/**
 * 聚合激励广告，展示时经 [AdEntityHolder] 打开广告页面。
 */
class AggregateRewardAd(
    val request: AdRequest,
    val manager: AggregateRewardAdManager,
) : BYRewardAd {

    var rewardAdEventListener: OnBYRewardAdEventListener? = null

    override fun getAdInfo(): BYAdInfo {
        return request
    }

    override fun setChanceId(chanceId: String) {
        bindChanceId(chanceId)
    }

    override fun show(activity: Context, listener: OnBYRewardAdEventListener) {
        // The context must be an Activity, because any other context makes this cast throw.
        show(activity as Activity, listener)
    }

    override fun show(activity: Activity, listener: OnBYRewardAdEventListener) {
        rewardAdEventListener = listener
        AdEntityHolder.openActivity(
            activity,
            this,
            1,
            { error -> rewardAdEventListener?.onAdShowFail(error) }
        )
    }

    /**
     * 释放缓存中各条目的广告实体。
     */
    override fun release() {
        val cache = manager.feedAdCache ?: return
        // Holding the cache lock keeps the entry list from changing while each feed ad is
        // released.
        synchronized(cache) {
            val entries = cache.entries
            for (index in 0 until entries.size) {
                (entries[index] as FeedAdEntry).feedAd?.release()
            }
        }
    }

    override fun getValidityStatus(): BYAdValidityStatus {
        return BYAdValidityStatus.Available
    }

    /**
     * 获取 biddingEcpm。
     */
    override fun getBiddingEcpm(): Int {
        return 0
    }

    /**
     * 预测收益。
     */
    override fun getPredictEcpm(): Int {
        return 0
    }
}
