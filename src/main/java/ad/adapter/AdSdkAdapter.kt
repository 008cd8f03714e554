/*
 * Adapts one of two ad SDKs to the AdSdk interface, chosen by kind: 0 drives Baidu and any other
 * value drives Kuaishou in initSdk and the factory methods. initSdk claims the shared loadState by
 * moving it from UnStart to Loading, checks that the SDK is integrated, and then starts that SDK.
 * The SDK's own listener, or a thrown exception, then goes through a report method that moves
 * Loading to a final state and posts the callback to the main thread. isReady reads that final
 * state, and the create methods return ad objects for the chosen SDK.
 */
package ad.adapter

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.Log
import app.ads.AdSdk
import app.ads.AllianceAd
import app.ads.AllianceInitCallback
import app.ads.SdkConfig2
import app.ad.BaseAd
import app.zendezo.download.LoadState
import app.zendezo.download.AdLogHolder
import app.zendezo.thread.MainThread
import ad.platform.FullScreenVideoAdapter
import ad.platform.KuaishouCustomController
import ad.platform.SdkInitCheck
import ad.platform.SplashAd2 as KuaishouSplashAd
import ad.platform.NativeFeedAd
import ad.platform.RewardVideoAd2
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.pellaren.sdk.zendezo.request.Alliance
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.SdkConfig
import java.util.concurrent.atomic.AtomicReference

class AdSdkAdapter(
    private val kind: Int,
) : AdSdk {
    /**
     * Evaluated once, on first use in initSdk or isReady; kind 1 asks SdkInitCheck and every other
     * kind asks BaiduSdkChecker.
     */
    private val sdkIntegrated = if (kind == 1) lazy(SdkInitCheck) else lazy(
        BaiduSdkChecker
    )
    /**
     * Shared by initSdk and both report methods, and every change goes through compareAndSet, so
     * concurrent callers agree on which one runs init and which one reports.
     */
    private val loadState = AtomicReference(LoadState.UnStart)
    /**
     * Gives 4 for kind 1 and 1 for every other kind.
     */
    private val priority = if (kind == 1) 4 else 1

    override fun promotionType(): Int = priority

    /**
     * True only after the integration check passes and a report method has stored LoadSuccess.
     */
    override fun isReady(): Boolean = sdkIntegrated.value && loadState.get() == LoadState.LoadSuccess

    fun preload(context: Context, ad: AllianceAd) {
    }

    override fun initSdk(context: Context?, alliance: Alliance, callback: AllianceInitCallback) {
        // A null context fails the callback at once on the caller's thread and leaves loadState at
        // UnStart, so a later call with a context can still init.
        context ?: return callback(Exception("no context"), false)
        if (kind == 0) {
            while (true) { // retry loop
                val current = loadState.get()
                // Any state past UnStart means another call already claimed init, so this call
                // returns without invoking its callback.
                if (current != LoadState.UnStart) return
                // A failed swap means another thread changed the state between get and set;
                // looping re-reads it and then returns above.
                if (!loadState.compareAndSet(current, LoadState.Loading)) continue
                if (!sdkIntegrated.value) {
                    reportBaiduFailure(Exception("baidu sdk not integrated"), callback)
                    return
                }
                val initResult = runCatching {
                    BDAdConfig
                        .Builder()
                        .setAppsid(alliance.appId)
                        .setBDAdInitListener(object : BDAdConfig.BDAdInitListener {
                            // A null throwable reports success by storing
                            // LoadState.fromSuccess(true).
                            override fun success() = reportBaiduFailure(null, callback)

                            override fun fail() = reportBaiduFailure(Exception("baidu sdk init fail"), callback)
                        })
                        .build(context)
                        .init()
                    val agree = SdkConfig2.agreePrivacyStrategy

                    // Device permissions are handed to the SDK only when the privacy strategy was agreed to
                    MobadsPermissionSettings.setPermissionDeviceInfo(
                        agree && Build.VERSION.SDK_INT < 29
                                && EventLogger.hasPermission(context, Manifest.permission.READ_PHONE_STATE)
                    )
                    MobadsPermissionSettings.setPermissionLocation(
                        agree
                                && EventLogger.hasLocationPermission(context)
                    )
                    // Storage is granted only below API 30 with both read and write external
                    // storage held; for example API 29 with both grants gives true, and API 30
                    // gives false whatever is granted.
                    MobadsPermissionSettings.setPermissionStorage(
                        agree
                                && Build.VERSION.SDK_INT < 30
                                && (Build.VERSION.SDK_INT < 30
                                && (EventLogger.hasPermission(
                            context, Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                                ) && EventLogger.hasPermission(
                            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ))
                    )
                    // These five flags follow the privacy agreement alone, with no runtime
                    // permission check.
                    MobadsPermissionSettings.setPermissionOAID(agree)
                    MobadsPermissionSettings.setPermissionReadDeviceID(agree)
                    MobadsPermissionSettings.setPermissionAppList(agree)
                    MobadsPermissionSettings.setPermissionAppUpdate(agree)
                    MobadsPermissionSettings.setPermissionRunningApp(agree)
                    // runCatching is inline, so this return leaves initSdk itself; on a normal
                    // pass the outcome is reported later by the init listener, not here.
                    return
                }.exceptionOrNull()
                // Only a thrown exception reaches this line, so initResult is non-null and the
                // report stores the failure state.
                reportBaiduFailure(initResult, callback)
                return
            }
        } else {
            while (true) { // retry loop
                val current = loadState.get()
                if (current != LoadState.UnStart) return
                if (!loadState.compareAndSet(current, LoadState.Loading)) continue
                if (!sdkIntegrated.value) {
                    reportKuaishouFailure(Exception("KuaiShou sdk not integrated"), callback)
                    return
                }
                val initResult = runCatching {
                    // Debug output is on only when the shared logger level is VERBOSE, and privacy
                    // choices pass through KuaishouCustomController built from the agreement flag.
                    val config: SdkConfig =
                        SdkConfig
                            .Builder()
                            .appId(alliance.appId)
                            .showNotification(true)
                            .debug(AdLogHolder.logger.level == Log.VERBOSE)
                            .customController(KuaishouCustomController(SdkConfig2.agreePrivacyStrategy))
                            .setStartCallback(object : KsInitCallback {
                                override fun onSuccess() = reportKuaishouFailure(null, callback)

                                // The error code is dropped; only msg reaches the callback, as the
                                // exception message.
                                override fun onFail(code: Int, msg: String) = reportKuaishouFailure(Exception(msg), callback)
                            })
                            .build()

                    KsAdSDK.init(context, config)
                    KsAdSDK.start()
                    // Success is reported by the start callback, so a normal pass returns without
                    // reporting here.
                    return
                }.exceptionOrNull()
                reportKuaishouFailure(initResult, callback)
                return
            }
        }
    }

    /**
     * Ends the Loading phase with success when throwable is null and failure otherwise, then posts
     * callback(throwable, false) to the main thread. If the state is no longer Loading, for
     * example because the listener already reported before a later exception, it returns silently,
     * so each claimed init invokes the callback at most once.
     */
    fun reportBaiduFailure(
        throwable: Throwable?, callback: AllianceInitCallback
    ) {
        val targetState = LoadState.fromSuccess(success = throwable == null)
        while (true) { // prepare retry loop
            val current = loadState.get()
            if (current == LoadState.Loading && loadState.compareAndSet(current, targetState)) {
                break
            } else {
                if (current != LoadState.Loading) {
                    return
                }
            }
        }
        MainThread.post {
            callback.invoke(throwable, false)
        }
    }

    /**
     * Performs the same compare-and-set report as reportBaiduFailure for the Kuaishou path; a null
     * throwable likewise means success.
     */
    fun reportKuaishouFailure(
        throwable: Throwable?, callback: AllianceInitCallback
    ) {
        val targetState = LoadState.fromSuccess(success = throwable == null)
        while (true) { // prepare retry loop
            val current = loadState.get()
            if (current == LoadState.Loading && loadState.compareAndSet(current, targetState)) {
                break
            } else {
                if (current != LoadState.Loading) {
                    return
                }
            }
        }
        MainThread.post {
            callback.invoke(throwable, false)
        }
    }

    /**
     * Every create method applies !! to context, so a null context throws NullPointerException;
     * kind 0 builds Baidu adapters and other kinds build the ad.platform classes.
     */
    override fun createSplashAd(context: Context?, ad: AllianceAd): BaseAd {
        return if (kind == 0) SplashAdapter(
            context!!,
            ad
        ) else KuaishouSplashAd(context!!, ad)
    }

    override fun createFeedAd(context: Context?, ad: AllianceAd): BaseAd {
        return if (kind == 0) NativeFeedAdapter(context!!, ad) else NativeFeedAd(context!!, ad, 0)
    }

    override fun createRewardAd(context: Context?, ad: AllianceAd): BaseAd {
        return if (kind == 0) RewardVideoAdapter(context!!, ad) else RewardVideoAd2(context!!, ad, 0)
    }

    /**
     * Kind 0 returns null, so full-screen video is available only for other kinds.
     */
    override fun createFullScreenVideoAd(context: Context?, ad: AllianceAd): BaseAd? {
        return if (kind == 0) null else FullScreenVideoAdapter(context!!, ad, 0)
    }

    override fun createExpressFeedAd(context: Context?, ad: AllianceAd): BaseAd? {
        // Both branches return null, so no kind supplies an express feed ad.
        return if (kind == 0) null else null
    }

    /**
     * For non-zero kinds the interstitial reuses FullScreenVideoAdapter, passing 1 where
     * createFullScreenVideoAd passes 0.
     */
    override fun createInterstitialAd(context: Context?, ad: AllianceAd): BaseAd {
        return if (kind == 0) InterstitialAdapter(
            context!!,
            ad,
            0
        ) else FullScreenVideoAdapter(context!!, ad, 1)
    }

    override fun createNativeFeedAd(context: Context?, ad: AllianceAd): BaseAd {
        // Both kinds share NativeRenderAdapter, and the third argument is 0 for kind 0 and 1
        // otherwise.
        return if (kind == 0) NativeRenderAdapter(context!!, ad, 0) else NativeRenderAdapter(
            context!!,
            ad,
            1
        )
    }

    /**
     * Neither kind supplies a banner.
     */
    override fun createBannerAd(context: Context?, ad: AllianceAd): Any? = null
}
