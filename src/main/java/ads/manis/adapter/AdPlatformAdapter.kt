/*
 * Connects the app's AdSdk interface to one of two ad SDKs, picked by variant. Variant 0 uses the
 * TTAdSdk path; any other value uses the GDT path. initSdk checks that the chosen SDK's classes
 * can be loaded, applies the privacy settings and starts that SDK. The shared state reference
 * tracks this lifecycle, so init starts once per instance and each result reaches the callback on
 * the main thread. The create methods map each ad format to a per-SDK adapter, or return null
 * where that format isn't offered. isReady reads the same state together with SDK presence.
 */
package ads.manis.adapter

import android.content.Context
import android.util.Log
import app.ad.BaseAd
import app.ads.AdSdk
import app.ads.AllianceAd
import app.ads.AllianceInitCallback
import app.ads.SdkConfig2 as SdkConfig
import app.zendezo.download.AdLogHolder
import app.zendezo.download.LoadState
import app.nativead.CachedFullScreenAdImpl
import app.nativead.GdtSdkPresenceCheck
import app.nativead.RewardVideoAdImpl
import app.zendezo.thread.MainThread
import ad.adapter.InterstitialAdapter
import ad.adapter.ThrowableCallback
import ad.platform.FullScreenVideoAdapter
import ad.platform.NativeFeedAd
import ad.platform.RewardVideoAd2
import com.pellaren.sdk.zendezo.request.Alliance
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

class AdPlatformAdapter(@JvmField val variant: Int) : AdSdk {
    /**
     * Init lifecycle starting at UnStart. Every transition is a compareAndSet, so concurrent or
     * repeated initSdk calls cannot start the SDK twice, and only one result per start is written.
     */
    @JvmField
    val state = AtomicReference(LoadState.UnStart)
    /**
     * Evaluated at most once, on first access. Variant 1 gets the GDT check and every other value
     * the TTAdSdk check, while initSdk and the factories split on 0 versus everything else.
     */
    @JvmField
    val sdkPresence: Lazy<Boolean> = when (variant) {
        1 -> lazy(GdtSdkPresenceCheck())
        else -> lazy(CsjSdkPresenceCheck())
    }

    override fun initSdk(context: Context?, alliance: Alliance, callback: AllianceInitCallback) {
        // A null context is reported at once with success false, without touching state, so a
        // later call that has a context can still start init.
        context ?: return callback(Exception("no context"), false)
        when (variant) {
            0 -> {
                // If init already began or finished, the method returns without calling the
                // callback at all.
                if (!state.compareAndSet(LoadState.UnStart, LoadState.Loading)) return

                if (!sdkPresence.value) {
                    reportCsjInitFailure(Exception("manis sdk not integrated"), callback)
                    return
                }

                AdLogHolder.logger.log(Log.VERBOSE, "current manis sdk version: " + TTAdSdk.getAdManager().sdkVersion)

                // Exceptions thrown while configuring, initialising or starting are reported as a
                // failure. The report only applies while the state is still Loading, so a throw
                // after start has settled is ignored.
                runCatching {
                    val ttAdConfig = TTAdConfig.Builder()
                        .appId(alliance.appId)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        // Whether to enable debugging mode
                        .debug(AdLogHolder.logger.level == Log.VERBOSE)
                        .customController(ManisCustomController(SdkConfig.agreePrivacyStrategy))
                        .supportMultiProcess(false)
                        .setPluginUpdateConfig(0)
                        .useMediation(true)
                        .build()

                    TTAdSdk.init(context, ttAdConfig)
                    TTAdSdk.start(object : TTAdSdk.Callback {
                        // Success also goes through this report method, with a null throwable,
                        // which yields the success state.
                        override fun success() = reportCsjInitFailure(null, callback)

                        override fun fail(code: Int, msg: String?) = reportCsjInitFailure(Exception("manis sdk init fail, code: $code, msg: $msg"), callback)
                    })
                    // Only while the start callback has not settled the state yet
                    if (state.compareAndSet(LoadState.Loading, LoadState.Loading)) {
                        // The caller hears success before start completes, which matches isReady
                        // counting Loading as ready for variant 0.
                        MainThread.post { callback(null, true) }
                    }
                }.exceptionOrNull()?.let {
                    reportCsjInitFailure(it, callback)
                }
            }

            else -> {
                if (!state.compareAndSet(LoadState.UnStart, LoadState.Loading)) return
                if (!sdkPresence.value) {
                    reportGdtInitFailure(Exception("gdt sdk not integrated"), callback)
                    return
                }

                runCatching {
                    // All three privacy flags follow agreePrivacyStrategy. When it is false, extra
                    // user data and a personalized state are set as well.
                    GlobalSetting.setAgreePrivacyStrategy(SdkConfig.agreePrivacyStrategy)
                    GlobalSetting.setAgreeReadAndroidId(SdkConfig.agreePrivacyStrategy)   // 是否允许读取 Android ID
                    GlobalSetting.setAgreeReadDeviceId(SdkConfig.agreePrivacyStrategy)    // 是否允许读取 IMEI
                    if (!SdkConfig.agreePrivacyStrategy) {
                        val hashMap = HashMap<String, String>()
                        hashMap["shakable"] = "0"
                        GlobalSetting.setExtraUserData(hashMap)
                        GlobalSetting.setPersonalizedState(1)
                    }
                    GDTAdSdk.initWithoutStart(context, alliance.appId) // SDK 初始化
                    // Unlike variant 0, no early success is posted; the result reaches the
                    // callback only through this start listener or the catch below.
                    GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                        override fun onStartSuccess() = reportGdtInitFailure(null, callback)

                        override fun onStartFailed(e: Exception) = reportGdtInitFailure(e, callback)
                    })
                }.exceptionOrNull()?.let {
                    reportGdtInitFailure(it, callback)
                }
            }
        }
    }

    override fun createSplashAd(context: Context?, allianceAd: AllianceAd): BaseAd = when (variant) {
        // Every factory here dereferences context with !!, so a null context throws instead of
        // returning null.
        0 -> SplashAdAdapter(context!!, allianceAd, 0)
        else -> SplashAdAdapter(context!!, allianceAd, 1)
    }

    override fun createInterstitialAd(context: Context?, allianceAd: AllianceAd): BaseAd? = when (variant) {
        0 -> FullScreenVideoAdapter(context!!, allianceAd, 2)
        else -> InterstitialAdapter(context!!, allianceAd, 1)
    }

    override fun createFullScreenVideoAd(context: Context?, allianceAd: AllianceAd): BaseAd? = null

    override fun createRewardAd(context: Context?, allianceAd: AllianceAd): BaseAd? = when (variant) {
        0 -> RewardVideoAd2(context!!, allianceAd, 1)
        else -> {
            // The wrapper is built first because it is passed to RewardVideoAD as that ad's
            // listener and then keeps the SDK object.
            val rewardAd = RewardVideoAdImpl(context!!, allianceAd)
            rewardAd.rewardVideoAd = RewardVideoAD(context, allianceAd.adPosId, rewardAd, false)
            rewardAd
        }
    }

    override fun createExpressFeedAd(context: Context?, allianceAd: AllianceAd): BaseAd? {
        return null
    }

    override fun createFeedAd(context: Context?, allianceAd: AllianceAd): BaseAd? {
        return when (variant) {
            0 -> FeedAdAdapter(context!!, allianceAd)
            else -> NativeFeedAd(context!!, allianceAd, 1)
        }
    }

    override fun createBannerAd(context: Context?, allianceAd: AllianceAd): Any? = null

    override fun isReady(): Boolean {
        return when (variant) {
            // Variant 0 is ready while still Loading, because initSdk has already told the caller
            // it succeeded. The other variant needs LoadSuccess.
            0 -> sdkPresence.value && state.get().let { it == LoadState.LoadSuccess || it == LoadState.Loading }
            else -> sdkPresence.value && state.get().let { it == LoadState.LoadSuccess }
        }
    }

    override fun createNativeFeedAd(context: Context?, allianceAd: AllianceAd): BaseAd? {
        return when (variant) {
            0 -> null
            else -> CachedFullScreenAdImpl(context!!, allianceAd)
        }
    }

    fun preloadAd(context: Context, allianceAd: AllianceAd) {
    }

    override fun promotionType(): Int = when (variant) {
        0 -> 2
        else -> 3
    }

    /**
     * Only the first report made while the state is Loading changes it and posts the callback;
     * later reports are dropped. The throwable is null on success.
     */
    fun reportCsjInitFailure(throwable: Throwable?, callback: AllianceInitCallback) {
        val nextState = LoadState.fromSuccess(throwable == null)
        if (state.compareAndSet(LoadState.Loading, nextState)) {
            MainThread.post(ThrowableCallback(callback, throwable))
        }
    }

    /**
     * Same rule as the method above, working on the same state reference.
     */
    fun reportGdtInitFailure(throwable: Throwable?, callback: AllianceInitCallback) {
        val nextState = LoadState.fromSuccess(throwable == null)
        if (state.compareAndSet(LoadState.Loading, nextState)) {
            MainThread.post(ThrowableCallback(callback, throwable))
        }
    }
}
