/*
 * Wraps one interstitial-style ad behind InterstitialAdImpl and picks one of three SDK paths from
 * adPlatform: 0 uses a KsFullScreenVideoAd, 1 uses a KsInterstitialAd, and other values use a
 * TTFullScreenVideoAd. startLoadTimer sends the request with this object as listener. The load
 * callbacks keep the ad in adObject and report success through dispatchLoadResult(null), or
 * failure through loadFail. showInternal then shows that ad on an Activity and registers this
 * object again, so the show, click and close callbacks reach expose, clickAd and notifyClose.
 */
package ad.platform

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import android.util.Log
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

import app.ad.InterstitialAdImpl
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.ads.BaseAdInfo
import app.zendezo.download.AdLogHolder




import utils.isLandscape

/**
 * adPlatform is fixed at construction, so the cast of adObject in each branch always matches the
 * type stored by the load callback of the same branch.
 */
class FullScreenVideoAdapter(
    context: Context,
    @JvmField val allianceAd: AllianceAd,
    @JvmField val adPlatform: Int
) : InterstitialAdImpl(context, allianceAd), KsFullScreenVideoAd.FullScreenVideoAdInteractionListener,
    KsLoadManager.FullScreenVideoAdListener, KsInterstitialAd.AdInteractionListener, KsLoadManager.InterstitialAdListener,
    TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    /**
     * Typed as Any because it holds a different SDK class per adPlatform; null means nothing is
     * loaded, or the ad was shown (TT path) or destroyed.
     */
    @JvmField
    var adObject: Any? = null

    fun logKuaiShouEvent(info: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "KuaiShou ExpressInterstitialAd $adInfo $info")
    }

    fun logKuaiShouAdEvent(info: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "KuaiShou ExpressInterstitialAd $adInfo $info")
    }

    fun logManisEvent(info: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "Manis ExpressInterstitialAd $adInfo $info")
    }

    override fun getAdInfoBase(): BaseAdInfo = adInfo

    override fun getAdInfo(): BYAdInfo = adInfo

    /**
     * KS ads give an Int price directly, while TT gives a string from mediationManager's bestEcpm
     * that is parsed as a double and truncated, so "12.7" becomes 12; an empty, unparsable or
     * missing value, or no loaded ad, yields 0.
     */
    override fun getBiddingEcpm(): Int {
        val eCpm: Int
        when (adPlatform) {
            0 -> {
                eCpm = (adObject as KsFullScreenVideoAd?)?.ecpm ?: 0
            }
            1 -> {
                eCpm = (adObject as KsInterstitialAd?)?.ecpm ?: 0
            }
            else -> {
                eCpm = (adObject as TTFullScreenVideoAd?)?.mediationManager?.bestEcpm?.ecpm
                    ?.takeUnless { TextUtils.isEmpty(it) }
                    ?.toDoubleOrNull()
                    ?.toInt()
                    ?: 0
            }
        }
        // Negative prices are clamped, so -5 is reported as 0.
        return if (eCpm >= 0) {
            eCpm
        } else {
            0
        }
    }

    override fun onAdClicked() {
        when (adPlatform) {
            0 -> logKuaiShouEvent("onAdClicked")
            else -> logKuaiShouAdEvent("onAdClicked")
        }
        clickAd()
    }

    /**
     * Only adPlatform 2 treats this callback as the end of the show; every other value passes it
     * to the superclass.
     */
    override fun onAdClose() =
        when (adPlatform) {
            2 -> {
                logManisEvent("onAdClose")
                notifyClose()
            }
            else -> super.onAdClose()
        }


    /**
     * KsInterstitialAd reports its close here, so the close for adPlatform 1 is sent from this
     * callback.
     */
    override fun onAdClosed() {
        logKuaiShouAdEvent("onAdClosed")
        notifyClose()
    }

    /**
     * Every branch counts an exposure here, and only the log label differs; adPlatform 0 counts
     * its exposure in onVideoPlayStart instead.
     */
    override fun onAdShow() =
        when (adPlatform) {
            1 -> {
                logKuaiShouAdEvent("onAdShow")
                expose()
            }
            else -> {
                logManisEvent("onAdShow")
                expose()
            }
        }


    override fun onAdVideoBarClick() {
        logManisEvent("onAdVideoBarClick")
        clickAd()
    }

    /**
     * Drops the loaded ad on every platform, so later bid queries return 0 and showInternal for
     * adPlatform 0 returns false.
     */
    override fun onDestroy() {
        when (adPlatform) {
            0 -> adObject = null
            1 -> adObject = null
            else -> adObject = null
        }
    }

    /**
     * One error callback serves all three load listener interfaces; each branch forwards the SDK
     * code and message to loadFail unchanged.
     */
    override fun onError(code: Int, message: String?) {
        when (adPlatform) {
            0 -> {
                logKuaiShouEvent("onError, code: $code, message: $message")
                loadFail(code, message)
            }
            1 -> {
                logKuaiShouAdEvent("onError, code: $code, message: $message")
                loadFail(code, message)
            }
            else -> {
                logManisEvent("onError, code: $code, message: $message")
                loadFail(code, message)
            }
        }
    }

    /**
     * Only stores the TT ad and does not report success; success is reported when the no-argument
     * cached callback fires.
     */
    override fun onFullScreenVideoAdLoad(adObject: TTFullScreenVideoAd?) {
        logManisEvent("onFullScreenVideoAdLoad")
        this.adObject = adObject
    }

    /**
     * Reports load success for the TT path once the video is cached, after onFullScreenVideoAdLoad
     * has stored the ad.
     */
    override fun onFullScreenVideoCached() {
        logManisEvent("onFullScreenVideoCached")
        dispatchLoadResult(null)
    }

    /**
     * Only logs; the KS full-screen ad is taken in onFullScreenVideoAdLoad.
     */
    override fun onFullScreenVideoResult(adList: MutableList<KsFullScreenVideoAd>?) {
        logKuaiShouEvent("onFullScreenVideoResult")
    }

    /**
     * Keeps only the first ad; a null or empty list only logs and reports no load result.
     */
    override fun onInterstitialAdLoad(adList: MutableList<KsInterstitialAd>?) {
        logKuaiShouAdEvent(("onInterstitialAdLoad, adList.size: " + adList?.size).toString())
        if (adList !== null && adList.isNotEmpty()) {
            adObject = adList.get(0)
            dispatchLoadResult(null)
        }
    }

    /**
     * For adPlatform 0 the page dismiss ends the show; other platforms only log it here and close
     * through onAdClosed or onAdClose.
     */
    override fun onPageDismiss() {
        when (adPlatform) {
            0 -> {
                logKuaiShouEvent("onPageDismiss")
                notifyClose()
            }
            else -> logKuaiShouAdEvent("onPageDismiss")
        }
    }

    override fun onRequestResult(adNumber: Int) {
        logKuaiShouAdEvent(("onRequestResult, adNumber: $adNumber").toString())
    }

    override fun onSkippedAd() {
        logKuaiShouAdEvent("onSkippedAd")
    }

    override fun onSkippedVideo() {
        when (adPlatform) {
            0 -> logKuaiShouEvent("onSkippedVideo")
            else -> logManisEvent("onSkippedVideo")
        }
    }

    override fun onVideoComplete() {
        logManisEvent("onVideoComplete")
    }

    override fun onVideoPlayEnd() {
        when (adPlatform) {
            0 -> logKuaiShouEvent("onVideoPlayEnd")
            else -> logKuaiShouAdEvent("onVideoPlayEnd")
        }
    }

    override fun onVideoPlayError(code: Int, extra: Int) {
        when (adPlatform) {
            0 -> logKuaiShouEvent("onVideoPlayError")
            else -> logKuaiShouAdEvent("onVideoPlayError")
        }
    }

    /**
     * adPlatform 0 counts its exposure when playback starts; the other branches only log.
     */
    override fun onVideoPlayStart() =
        when (adPlatform) {
            0 -> {
                logKuaiShouEvent("onVideoPlayStart")
                expose()
            }
            else -> logKuaiShouAdEvent("onVideoPlayStart")
        }


    /**
     * Starts the load for the chosen platform; any missing prerequisite fails at once through
     * loadFailWith with a specific error code, and no request is sent.
     */
    override fun startLoadTimer(timeout: Long) {
        when (adPlatform) {
            0 -> {
                val adPositionId = MarketOpener.getKsPosId(allianceAd)

                when {
                    adPositionId === null -> loadFailWith(AdErrorCode.InvalidKSAdPosId)
                    else -> {
                        // adNum(1) asks for a single ad, which matches the callbacks keeping only
                        // the first list entry.
                        val request: KsScene = KsScene.Builder(adPositionId).adNum(1).build()
                        val kuaiShouInstance: KsLoadManager? = KsAdSDK.getLoadManager()

                        when {
                            kuaiShouInstance === null -> loadFailWith(AdErrorCode.InvalidKSLoadManager)
                            else -> kuaiShouInstance.loadFullScreenVideoAd(request, this)
                        }
                    }
                }
            }
            1 -> {
                val adPositionId = MarketOpener.getKsPosId(allianceAd)

                when {
                    adPositionId === null -> loadFailWith(AdErrorCode.InvalidKSAdPosId)
                    else -> {
                        val request: KsScene = KsScene.Builder(adPositionId).adNum(1).build()
                        val kuaiShouInstance: KsLoadManager? = KsAdSDK.getLoadManager()

                        when {
                            kuaiShouInstance === null -> loadFailWith(AdErrorCode.InvalidKSLoadManager)
                            else -> kuaiShouInstance.loadInterstitialAd(request, this)
                        }
                    }
                }
            }
            else -> {
                // A null context fails with InvalidContext before the TT ad manager is used.
                val googleAppContext = context

                when {
                    googleAppContext === null -> loadFailWith(AdErrorCode.InvalidContext)
                    else -> {
                        // The TT slot uses allianceAd.adPosId directly, while the KS branches
                        // resolve their position id through MarketOpener.getKsPosId.
                        val request = AdSlot.Builder()
                            .setCodeId(allianceAd.adPosId)
                            .setAdLoadType(TTAdLoadType.PRELOAD)
                            .build()

                        TTAdSdk.getAdManager().createAdNative(googleAppContext)
                            .loadFullScreenVideoAd(request, this)
                    }
                }
            }
        }
    }

    /**
     * The container is cast straight to Activity in every branch, so a non-Activity container
     * throws a ClassCastException.
     */
    override fun showInternal(container: Any?): Boolean {
        when (adPlatform) {
            0 -> {
                val activity = container as Activity
                val instance = (adObject as KsFullScreenVideoAd?)

                // Returns false, so nothing is shown, when no ad is loaded or the SDK reports it
                // as not enabled.
                when {
                    instance === null -> return false
                    !instance.isAdEnable -> return false
                    else -> {
                        // Landscape follows the Activity's current orientation, and the video
                        // starts muted.
                        val config: KsVideoPlayConfig = KsVideoPlayConfig.Builder()
                            .showLandscape(activity.isLandscape)
                            .videoSoundEnable(false)
                            .build()

                        // The listener is registered just before showing, so the play, click and
                        // close callbacks for adPlatform 0 arrive through this object.
                        instance.setFullScreenVideoAdInteractionListener(this)
                        instance.showFullScreenVideoAd(activity, config)

                        return true
                    }
                }
            }
            1 -> {
                val activity = container as Activity
                val config: KsVideoPlayConfig = KsVideoPlayConfig.Builder()
                    .videoSoundEnable(false)
                    .build()
                val instance = adObject as KsInterstitialAd?

                instance?.setAdInteractionListener(this)
                instance?.showInterstitialAd(activity, config)

                return true
            }
            else -> {
                val activity = container as Activity
                val instance = adObject as TTFullScreenVideoAd?

                instance?.setFullScreenVideoAdInteractionListener(this)
                instance?.showFullScreenVideoAd(
                    activity,
                    TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                    null
                )

                // The TT ad is cleared right after it is shown, so it cannot be shown again, and
                // getBiddingEcpm then returns 0.
                adObject = null

                return true
            }
        }
    }

    /**
     * Keeps the first KS full-screen ad and reports success; a null or empty list reports nothing.
     */
    override fun onFullScreenVideoAdLoad(adList: MutableList<KsFullScreenVideoAd>?) {
        logKuaiShouEvent("onFullScreenVideoAdLoad")

        if (adList !== null && adList.isNotEmpty()) {
            adObject = adList.get(0)
            dispatchLoadResult(null)
        }
    }

    /**
     * This overload, which receives the ad, only logs; the no-argument overload reports success.
     */
    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) =
        logManisEvent("onFullScreenVideoCached")

}
