/*
 * Loads a reward video through a standard AdLoader and, depending on the ad slot policy, also
 * through an aggregate manager. It reports at most one outcome to the caller per load. load stores
 * the listener, resets the completion flag and passes this loader to both AdLoadListener objects.
 * The notify methods share isLoadComplete, so whichever of success or failure arrives first is
 * delivered, and later ones are dropped until the next load.
 */
package com.pellaren.sdk.zendezo.api

import android.content.Context

import androidx.annotation.Keep

import com.pellaren.sdk.zendezo.ad.AdType

import app.ads.AdErrorCode
import app.ads.AdRequest
import app.ads.BaseAdInfo
import app.ads.CharArrayPool
import app.ads.SdkConfig2 as SdkConfig
import app.ad.AdLoader
import app.ad.RewardAdImpl
import app.zendezo.download.AdLogHolder
import app.zendezo.download.CallbackAdapter
import app.zendezo.download.LoadState

import java.util.concurrent.atomic.AtomicBoolean

import app.ad.AdLoadListener

import app.ads3.AggregateRewardAd
import app.ads3.AggregateRewardAdManager

/** 激励视频的加载器 */
@Keep
class BYRewardAdLoader(parameters: BYRewardAdLoadParameters) {
    private val request: AdRequest = parameters.request
    private val isLoadComplete = AtomicBoolean(false)
    private var onLoadEventListener: OnLoadBYRewardAdCompleteListener? = null
    /**
     * Null when no policy is found for the adp. In that case onLoadAdAtIndex never starts an
     * aggregate load, and startLoadAggregateAd passes a null list.
     */
    private val rewardAdPolicy = SdkConfig.findTask(parameters.adp)

    /**
     * 聚合广告管理器
     */
    @JvmField
    val aggregateRewardAdManager = AggregateRewardAdManager(request)

    @JvmField
    var loader: AdLoader? = null

    /**
     * 加载激励视频
     */
    fun load(context: Context, listener: OnLoadBYRewardAdCompleteListener) {
        onLoadEventListener = listener
        // Re-arms the one-shot flag so that a repeated load can report again.
        isLoadComplete.set(false)
        val adType = listOf(AdType.RewardAd)
        val adLoader = AdLoader(request, adType, RewardAdImpl::class.java)

        val normalAdListener = AdLoadListener(this, context)
        val aggregateAdListener = AdLoadListener(this, context)
        adLoader.load(context, CallbackAdapter(normalAdListener), aggregateAdListener)
        loader = adLoader
    }

    fun notifyLoadAdFail(error: BYAdError) {
        if (isLoadComplete.compareAndSet(false, true)) {
            onLoadEventListener?.onLoadAdFail(error)
        }
    }

    fun notifyLoadSuccess(ad: BYRewardAd) {
        if (isLoadComplete.compareAndSet(false, true)) {
            onLoadEventListener?.onLoadAdSuccess(ad)
        }
    }

    fun notifyLoadAggregateRewardAdComplete(ad: AggregateRewardAd?) {
        if (ad != null) {
            val manager = ad.manager
            // Success needs the manager's load state to be LoadSuccess and a non-null cache that
            // is fully loaded with at least one result, checked while holding the cache's lock. A
            // null ad or any other state reports LoadAggregateRewardFatalError.
            val adWeAreWaitingFor = manager.loadStatus.get() == LoadState.LoadSuccess
                && manager.feedAdCache?.let { cache ->
                    synchronized(cache) { cache.allLoaded() && cache.resultList.isNotEmpty() }
                } == true
            if (adWeAreWaitingFor) {
                notifyLoadSuccess(ad)
                return
            }
        }
        notifyLoadAdFail(BYAdError(AdErrorCode.LoadAggregateRewardFatalError))
    }

    /**
     * 检查是否需要加载聚合广告
     * @param rewardAdPolicyPos 当前标准广告所在的位置
     * @param adpList 返回的广告集合
     */
    fun onLoadAdAtIndex(context: Context, rewardAdPolicyPos: Int, adpList: List<BaseAdInfo>) {
        val pos = rewardAdPolicy?.surplusReqPos ?: return
        // A negative surplusReqPos always starts the aggregate load; otherwise it starts once too
        // few ads remain. With 5 ads and surplusReqPos 2, index 3 starts it (3 + 2 >= 5) and index
        // 2 does not.
        if (pos < 0 || rewardAdPolicyPos + pos >= adpList.size) {
            AdLogHolder.v("load reward ad at $rewardAdPolicyPos in ${adpList.size}, start load aggregate ad")
            startLoadAggregateAd(context)
        }
    }

    fun startLoadAggregateAd(context: Context) {
        val adpList = rewardAdPolicy?.adpList?.map { item: CharArrayPool ->
            return@map AdRequest(item.pool as String, item.pooledLength)
        }
        aggregateRewardAdManager.load(context, adpList) { notifyLoadAggregateRewardAdComplete(it) }
    }
}
