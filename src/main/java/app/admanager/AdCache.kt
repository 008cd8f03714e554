package app.admanager

import android.content.Context
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYAdValidityStatus
import com.pellaren.sdk.zendezo.api.BYRewardAd
import com.pellaren.sdk.zendezo.api.BYRewardAdLoadParameters
import com.pellaren.sdk.zendezo.api.BYRewardAdLoader
import com.pellaren.sdk.zendezo.api.BYSplashAd
import com.pellaren.sdk.zendezo.api.BYSplashAdLoadParameters
import com.pellaren.sdk.zendezo.api.BYSplashAdLoader
import com.pellaren.sdk.zendezo.api.OnBYRewardAdEventListener
import com.pellaren.sdk.zendezo.api.OnBYSDKInitializeCompleteCallback
import com.pellaren.sdk.zendezo.api.OnLoadBYRewardAdCompleteListener
import com.pellaren.sdk.zendezo.api.OnLoadBYSplashAdCompleteListener
import v7.ActivityLifecycleTracker
import v7.AppGlobals

/** Where the app's start of the ad SDK has got. */
enum class AdSessionStatus { NOT_INITIALIZED, INITIALIZING, INITIALIZED, FAILED }

/** The app's callback on [com.pellaren.sdk.zendezo.api.BYADUnionSDK.initialize]. */
class AdInitCallback : OnBYSDKInitializeCompleteCallback {
    override fun onComplete(throwable: Throwable?) {
        AdCache.status = if (throwable == null) AdSessionStatus.INITIALIZED else AdSessionStatus.FAILED
    }
}

/**
 * The app's ad manager over the SDK's loaders (also named AdManager, RewardAdCache and SplashAdGate by its callers):
 * the SDK's start state, the splash ad loaded for the start page, and one reward ad kept per slot until it is shown.
 */
object AdCache {
    @Volatile
    var status = AdSessionStatus.NOT_INITIALIZED

    /** The reward ads loaded and not shown yet, by slot, and when each was loaded. */
    val cachedAds = HashMap<String, BYRewardAd>()
    val loadTimes = HashMap<String, Long>()

    /** The splash ad loaded for the start page, until the page shows it. */
    @Volatile
    var splashAd: BYSplashAd? = null

    fun getContext(): Context = AppGlobals.application

    /** The start page may show a splash ad: the SDK has started. */
    fun isAllowed(): Boolean = status == AdSessionStatus.INITIALIZED

    /** A splash ad is loaded and waits for the start page. */
    fun isAvailable(): Boolean = splashAd != null

    /** Loads the start page's splash ad: [onLoaded] once it is ready, [onDone] when there is none. */
    fun loadSplashAd(timeoutSeconds: Int, stateCode: Int, chanceId: String, requestId: String, onLoaded: () -> Unit, onDone: () -> Unit) {
        val parameters = BYSplashAdLoadParameters.Builder(SPLASH_SLOT).setTimeOut(timeoutSeconds)
            .setStateCode(stateCode, chanceId).setRequestId(requestId).build()
        BYSplashAdLoader(parameters).load(getContext(), object : OnLoadBYSplashAdCompleteListener {
            override fun onLoadAdSuccess(ad: BYSplashAd) {
                splashAd = ad
                onLoaded()
            }

            override fun onLoadAdFail(error: BYAdError) {
                onDone()
            }
        })
    }

    fun hasCache(slot: String): Boolean = synchronized(cachedAds) { cachedAds[slot] != null }

    fun hasAdValid(slot: String): Boolean =
        synchronized(cachedAds) { cachedAds[slot]?.validityStatus == BYAdValidityStatus.Available }

    fun isAdReady(slot: String): Boolean = hasAdValid(slot)

    /** Loads a reward ad for [slot] into the cache. */
    fun load(
        slot: String, timeoutSeconds: Int, stateCode: Int, chanceId: String, requestId: String,
        onLoaded: (BYRewardAd) -> Unit, onFailed: (Int, String) -> Unit,
    ) {
        val parameters = BYRewardAdLoadParameters.Builder(slot).setTimeOut(timeoutSeconds)
            .setStateCode(stateCode, chanceId).setRequestId(requestId).build()
        BYRewardAdLoader(parameters).load(getContext(), object : OnLoadBYRewardAdCompleteListener {
            override fun onLoadAdSuccess(ad: BYRewardAd) {
                synchronized(cachedAds) {
                    cachedAds[slot] = ad
                    loadTimes[slot] = System.currentTimeMillis()
                }
                onLoaded(ad)
            }

            override fun onLoadAdFail(error: BYAdError) {
                onFailed(error.code, error.msg)
            }
        })
    }

    /** Shows the reward ad cached for [slot] in the activity in front; [onShowFail] when there is none to show. */
    fun showRewardedAd(
        slot: String, chanceId: String, onShowFail: () -> Any?, onClick: () -> Any?, onReward: () -> Any?,
        onShow: () -> Any?, onClose: () -> Any?,
    ) {
        val ad = synchronized(cachedAds) { loadTimes.remove(slot); cachedAds.remove(slot) }
        val activity = ActivityLifecycleTracker.current.get()
        if (ad == null || activity == null || ad.validityStatus != BYAdValidityStatus.Available) {
            onShowFail()
            return
        }
        ad.setChanceId(chanceId)
        ad.show(activity, object : OnBYRewardAdEventListener {
            override fun onAdShowFail(error: BYAdError) {
                onShowFail()
            }

            override fun onAdShow() {
                onShow()
            }

            override fun onAdClick() {
                onClick()
            }

            override fun onAdClose() {
                onClose()
            }

            override fun onRewardVerify(rewardVerify: Boolean) {
                if (rewardVerify) onReward()
            }
        })
    }

    /** The start page's splash slot (SplashLaunchRoutine's channel switch names it too). */
    private const val SPLASH_SLOT = "10000why_kp"
}
