/*
 * Loads and shows one rewarded video through either the Kuaishou SDK (sdkType 0) or TTAdSdk (any
 * other value), and acts as the load and interaction listener for both. startLoadTimer sends the
 * request. The SDK load callback stores the ad in rewardAd and calls dispatchLoadResult.
 * showInternal later casts rewardAd back to the matching SDK type and plays it on the target
 * Activity. Reward, click, show and close callbacks are forwarded to dispatchReward, clickAd,
 * expose and notifyClose, while the others only log. rewardAd is the only per-ad state kept here,
 * and onDestroy clears it.
 */
package ad.platform

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.ad.RewardAdImpl
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.ads.BaseAdInfo
import app.zendezo.download.AdLogHolder
import utils.isLandscape
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.pellaren.sdk.zendezo.api.BYAdValidityStatus
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

/**
 * 激励广告SDK广告加载处理类
 *
 * sdkType 为 0 时使用快手，其他值使用穿山甲。
 */
class RewardVideoAd2(context: Context, @JvmField val allianceAd: AllianceAd, val sdkType: Int) :
    RewardAdImpl(context, allianceAd),
    KsLoadManager.RewardVideoAdListener,
    KsRewardVideoAd.RewardAdInteractionListener,
    TTAdNative.RewardVideoAdListener,
    TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * 快手或穿山甲激励视频对象
     */
    var rewardAd: Any? = null

    override fun getAdInfoBase(): BaseAdInfo = adInfo

    override fun getAdInfo(): BYAdInfo = adInfo

    fun logManis(message: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "Manis RewardAd $adInfo $message")
    }

    fun logKuaishou(message: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "KuaiShou RewardVideoAd $adInfo $message")
    }

    override fun onDestroy() {
        when (sdkType) {
            0 -> rewardAd = null
            else -> rewardAd = null
        }
    }

    /**
     * Kuaishou validity comes from the base isLoaded(). For TT, no loaded ad gives Invalid.
     * Otherwise expirationTimestamp is compared with the current time in milliseconds: a timestamp
     * of 1000 at time 1000 is already Expired, and at time 999 it is Available.
     */
    override fun getValidityStatus(): BYAdValidityStatus {
        return when (sdkType) {
            0 -> if (isLoaded()) BYAdValidityStatus.Available else BYAdValidityStatus.Invalid
            else -> {
                (rewardAd as TTRewardVideoAd?)?.let { ad ->
                    if (ad.expirationTimestamp <= System.currentTimeMillis()) BYAdValidityStatus.Expired else BYAdValidityStatus.Available
                } ?: BYAdValidityStatus.Invalid
            }
        }
    }

    /**
     * TT reports bestEcpm.ecpm as a string, which is parsed as a double and truncated, e.g. "12.9"
     * → 12. An empty, unparsable or missing value becomes null and then 0; negative values in
     * either branch also become 0.
     */
    override fun getBiddingEcpm(): Int {
        return when (sdkType) {
            0 -> (rewardAd as KsRewardVideoAd?)?.ecpm ?: 0
            else -> (rewardAd as TTRewardVideoAd?)?.mediationManager?.bestEcpm?.ecpm
                ?.takeIf { !TextUtils.isEmpty(it) }?.toDoubleOrNull()?.toInt()
        }.takeIf {
            (it ?: -1) >= 0
        } ?: 0
    }

    /**
     * Both SDK load listeners share this signature, so the branch only picks the log tag; either
     * way the SDK's code and message go to loadFail unchanged.
     */
    override fun onError(code: Int, message: String?) {
        when (sdkType) {
            0 -> {
                logKuaishou("onError, code: $code, message: $message")
                loadFail(code, message)
            }
            else -> {
                logManis("onError, code: $code, message: $message")
                loadFail(code, message)
            }
        }
    }

    override fun onExtraRewardVerify(rewardType: Int) {
        logKuaishou("onExtraRewardVerify")
    }

    /**
     * On the Kuaishou side, closing the page is what signals ad close.
     */
    override fun onPageDismiss() {
        logKuaishou("onPageDismiss")
        notifyClose()
    }

    override fun onRewardStepVerify(currentStep: Int, totalStep: Int) {
        logKuaishou("onRewardStepVerify")
    }

    /**
     * Kuaishou's reward callback is always dispatched as a valid reward.
     */
    override fun onRewardVerify() {
        logKuaishou("onRewardVerify")
        dispatchReward(true)
    }

    /**
     * TT's older reward callback only logs; TT rewards are dispatched from onRewardArrived.
     */
    override fun onRewardVerify(rewardVerify: Boolean, amount: Int, rewardName: String?, errCode: Int, errMsg: String?) {
        logManis("onRewardVerify: $rewardVerify, amount: $amount, name: $rewardName, code: $errCode, message: $errMsg")
    }

    override fun onRewardVerify(extraMap: MutableMap<String, Any>?) {
        // 验证结果回调，日志中打印 IS_FRAUD 和 IS_FRAUD_ERROR_CODE
        logKuaishou("onRewardVerify extraMap = {IS_FRAUD:${extraMap?.get("IS_FRAUD")},IS_FRAUD_ERROR_CODE:${extraMap?.get("IS_FRAUD_ERROR_CODE")}}")
        // Dispatched as valid whatever IS_FRAUD holds, since that value is only logged.
        dispatchReward(true)
    }

    override fun onSkippedVideo() {
        // 广告视频被跳过
        logManis("onSkippedVideo")
    }

    override fun onVideoComplete() {
        // 广告视频播放完成
        logManis("onVideoComplete")
    }

    override fun onVideoError() {
        // 广告视频播放失败
        logManis("onVideoError")
    }

    override fun onVideoPlayEnd() {
        logKuaishou("onVideoPlayEnd")
    }

    override fun onVideoPlayError(what: Int, extra: Int) {
        // 广告视频播放失败
        logKuaishou("onVideoPlayError")
    }

    override fun onVideoPlayStart() {
        // 广告视频播放开始
        logKuaishou("onVideoPlayStart")
    }

    override fun onVideoSkipToEnd(playTime: Long) {
        logKuaishou("onVideoSkipToEnd")
    }

    /**
     * 加载激励广告
     */
    override fun startLoadTimer(timeout: Long) {
        // Every setup failure reports a load error and returns before any request is made; results
        // arrive only through the listener callbacks below.
        when (sdkType) {
            0 -> {
                val posId = MarketOpener.getKsPosId(allianceAd)
                if (posId == null) {
                    loadFailWith(AdErrorCode.InvalidKSAdPosId)
                    return
                }
                val scene = KsScene.Builder(posId)
                    .build()
                val loadManager = KsAdSDK.getLoadManager()
                if (loadManager == null) {
                    loadFailWith(AdErrorCode.InvalidKSLoadManager)
                    return
                }
                loadManager.loadRewardVideoAd(
                    scene,
                    this
                )
            }
            else -> {
                val adSlot = AdSlot.Builder()
                    .setCodeId(allianceAd.adPosId)
                    .apply {
                        // Only requests flagged preload are marked PRELOAD; others keep the SDK's
                        // default load type.
                        if (allianceAd.request.preload) setAdLoadType(TTAdLoadType.PRELOAD)
                    }
                    .build()
                // A null context exits startLoadTimer through loadFailWith(InvalidContext) before
                // any TT ad native is created.
                TTAdSdk.getAdManager().createAdNative(context ?: return loadFailWith(AdErrorCode.InvalidContext)).loadRewardVideoAd(adSlot, this)
            }
        }
    }

    /**
     * 展示激励广告
     */
    override fun showInternal(target: Any?): Boolean {
        // Both branches require target to be an Activity, or the cast throws.
        when (sdkType) {
            0 -> {
                val activity = target as Activity
                (rewardAd as KsRewardVideoAd?)?.setRewardAdInteractionListener(this)
                // The Kuaishou listener is attached before this check, even if the ad is then not
                // shown. The result is true only when an ad is loaded and isAdEnable holds; it
                // plays muted, in landscape when the activity is landscape.
                return (rewardAd as KsRewardVideoAd?)?.takeIf {
                    it.isAdEnable
                }?.let { ad ->
                    ad.showRewardVideoAd(
                        activity,
                        KsVideoPlayConfig.Builder()
                            .showLandscape(activity.isLandscape)
                            .videoSoundEnable(false)
                            .build()
                    )
                    // Kuaishou exposure is reported right after showRewardVideoAd returns, not
                    // from a callback.
                    expose()
                } != null
            }
            else -> {
                val activity = target as Activity
                // The TT result is true whenever a TTRewardVideoAd is loaded; exposure comes later
                // from onAdShow.
                return (rewardAd as TTRewardVideoAd?)?.apply {
                    showRewardVideoAd(activity)
                } != null
            }
        }
    }

    override fun onAdShow() {
        logManis("onAdShow")
        expose()
    }

    override fun onAdClicked() {
        logKuaishou("onAdClicked")
        clickAd()
    }

    override fun onAdClose() {
        // Only sdkType 1 logs and closes here; 0 and any other value run the base onAdClose.
        when (sdkType) {
            1 -> {
                logManis("onAdClose")
                notifyClose()
            }
            else -> super.onAdClose()
        }
    }

    /**
     * TT clicks reach clickAd through this callback.
     */
    override fun onAdVideoBarClick() {
        logManis("onAdVideoBarClick")
        clickAd()
    }

    override fun onRewardVideoCached() {
        // 广告缓存成功，只打印日志
        logManis("onRewardVideoCached")
    }

    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
    }

    override fun onRewardVideoAdLoad(list: MutableList<KsRewardVideoAd>?) {
        logKuaishou("onRewardVideoAdLoad")
        // Only the first ad is kept; a null or empty list neither dispatches a result nor reports
        // a failure.
        if (list != null && list.size > 0) {
            rewardAd = list[0]
            dispatchLoadResult(null)
        }
    }

    override fun onRewardVideoResult(list: MutableList<KsRewardVideoAd>?) {
        logKuaishou("onRewardVideoResult")
    }

    /**
     * 激励视频广告加载成功回调
     * @param ad [TTRewardVideoAd]
     */
    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
        logManis("onRewardVideoAdLoad")
        rewardAd = ad
        // The TT interaction listener is attached at load time, while the Kuaishou one is attached
        // in showInternal.
        ad.setRewardAdInteractionListener(this)
        dispatchLoadResult(null)
    }

    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
        logManis("onRewardArrived: $isRewardValid")
        // The SDK's validity flag is passed through, so an invalid reward is dispatched as false.
        dispatchReward(isRewardValid)
    }
}
