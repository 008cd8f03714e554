package ads.base

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ad.InterstitialAdImpl
import app.ad.SplashAd2
import app.splash.SplashAdEventListener
import com.pellaren.sdk.zendezo.api.SplashAdCloseReason
import app.ad.RewardAdImpl
import app.ads3.AdEntityHolder
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYAdValidityStatus
import com.pellaren.sdk.zendezo.api.OnBYFeedAdEventListener
import com.pellaren.sdk.zendezo.api.OnBYRewardAdEventListener

/**
 * A native ad shown as a reward ad: it loads [nativeAd] and shows it in the SDK's ad page (AdActivity's reward
 * fragment), where the native ad's reward form counts down to the reward; the native ad's events come back here.
 */
class RewardAdEntity(context: Context, val nativeAd: AdViewConfig) : RewardAdImpl(context, nativeAd.adInfo),
    OnBYRewardAdEventListener, OnBYFeedAdEventListener {
    var activity: Activity? = null
    var container: ViewGroup? = null
    var adLayout: FrameLayout? = null

    override fun getBiddingEcpm(): Int = nativeAd.getBiddingEcpm()

    override fun getValidityStatus(): BYAdValidityStatus =
        if (nativeAd.isLoaded()) BYAdValidityStatus.Available else BYAdValidityStatus.Invalid

    override fun startLoadTimer(timeoutMs: Long) = nativeAd.load2(timeoutMs) { dispatchLoadResult(it) }

    override fun showInternal(target: Any?): Boolean {
        AdEntityHolder.openActivity(target as Activity, this, 1) { dispatchShowFail(true, it) }
        return true
    }

    override fun onDestroy() {
        nativeAd.release()
        activity?.finish()
    }

    override fun onAdShow() = expose()

    override fun onAdClick() = clickAd()

    override fun onAdShowFail(error: BYAdError) = dispatchShowFail(true, error)

    override fun onRewardVerify(rewardVerify: Boolean) = dispatchReward(rewardVerify)

    override fun onAdClose() {
        notifyClose()
        activity?.finish()
    }
}

/** A native ad shown as an interstitial in the SDK's ad page (AdActivity's interstitial fragment). */
class AdPresenter(context: Context, val nativeAd: AdViewConfig) : InterstitialAdImpl(context, nativeAd.adInfo),
    OnBYFeedAdEventListener {
    var activity: Activity? = null
    var container: ViewGroup? = null

    override fun getBiddingEcpm(): Int = nativeAd.getBiddingEcpm()

    override fun startLoadTimer(timeoutMs: Long) = nativeAd.load2(timeoutMs) { dispatchLoadResult(it) }

    override fun showInternal(target: Any?): Boolean {
        AdEntityHolder.openActivity(target as Activity, this, 2) { dispatchShowFail(true, it) }
        return true
    }

    override fun onDestroy() {
        nativeAd.release()
        activity?.finish()
    }

    override fun onAdShow() = expose()

    override fun onAdClick() = clickAd()

    override fun onAdShowFail(error: BYAdError) = dispatchShowFail(true, error)

    override fun onAdClose() {
        notifyClose()
        activity?.finish()
    }
}

/** A native ad shown as a splash ad: in the splash view with its count-down and skip button. */
class NativeSplashAd(context: Context, val nativeAd: AdViewConfig) : SplashAd2(context, nativeAd.adInfo),
    SplashAdEventListener, OnBYFeedAdEventListener {

    override fun getBiddingEcpm(): Int = nativeAd.getBiddingEcpm()

    override fun startLoadTimer(timeoutMs: Long) = nativeAd.load2(timeoutMs) { dispatchLoadResult(it) }

    override fun showInternal(target: Any?): Boolean {
        nativeAd.show(target as ViewGroup, this)
        return true
    }

    override fun onDestroy() = nativeAd.release()

    override fun onAdShow() = expose()

    override fun onAdClick() = clickAd()

    override fun onAdShowFail(error: BYAdError) = dispatchShowFail(true, error)

    override fun onAdClose() = notifyClose(SplashAdCloseReason.Close)

    override fun onSkip() = notifyClose(SplashAdCloseReason.SkippedAd)

    override fun onTimeOver() = notifyClose(SplashAdCloseReason.TimeOver)
}
