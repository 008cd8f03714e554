/*
 * Adapts the Domob ad SDK to the host's AdSdk contract: it starts the SDK at most once and builds
 * a wrapper for each supported ad format. initSdk and notifyResult share one atomic state that
 * goes UnStart, then Loading, then LoadSuccess or LoadFail. Every change is a compare-and-set, so
 * only one caller starts init and only the first result is kept. isReady is true only after that
 * init succeeded with the SDK classes present.
 */
package ad.domob.adapter

import ad.adapter.ThrowableCallback
import android.content.Context
import android.util.Log
import app.ad.BaseAd
import app.ads.AdSdk
import app.ads.AllianceAd
import app.ads.AllianceInitCallback
import app.zendezo.download.AdLogHolder
import app.zendezo.download.LoadState
import com.pellaren.sdk.zendezo.request.Alliance
import com.domob.sdk.common.config.DMConfig
import com.domob.sdk.platform.DMAdSdk
import app.zendezo.thread.MainThread
import java.util.concurrent.atomic.AtomicReference

class DomobAdapter : AdSdk {

    /**
     * Computed once, on first use, by SdkPresenceCheck, which looks up the DMAdSdk class by name;
     * false means the SDK classes are not on the classpath.
     */
    private val sdkAvailable by lazy(SdkPresenceCheck.instance)

    private val state = AtomicReference(LoadState.UnStart)

    override fun promotionType(): Int = 5

    override fun isReady(): Boolean = sdkAvailable && state.get() == LoadState.LoadSuccess

    override fun initSdk(context: Context?, alliance: Alliance, callback: AllianceInitCallback) {
        do when (state.get()) {
            LoadState.UnStart -> {
                // The compare-and-set lets only one thread start init; a thread that loses loops,
                // rereads Loading or a final state, and returns.
                if (state.compareAndSet(LoadState.UnStart, LoadState.Loading)) {
                    if (sdkAvailable) {
                        val logger = AdLogHolder.logger
                        logger.log(Log.VERBOSE, "current domob sdk version: ${DMAdSdk.config().sdkVersion}")
                        kotlin.runCatching {
                            // SDK debug output is on only while the shared logger level is
                            // VERBOSE.
                            val config = DMConfig().debug(logger.level == Log.VERBOSE)
                                .setPermission(DefaultPermissionConfig())
                            DMAdSdk.getInstance().init(context, config)
                            // Success is read right after init returns; an exception thrown by
                            // either call is passed to notifyResult by onFailure.
                            if (DMAdSdk.getInstance().isInitSuccess) {
                                notifyResult(null, callback)
                            } else {
                                notifyResult(Throwable("domob sdk init fail"), callback)
                            }
                        }.onFailure {
                            notifyResult(it, callback)
                        }
                    } else {
                        notifyResult(Exception("domob sdk not integrated"), callback)
                    }
                    return
                }
            }

            // Calls made while init is running, or after it finished, return without ever invoking
            // their callback.
            LoadState.Loading -> {
                // Ignore
                return
            }

            LoadState.LoadFail, LoadState.LoadSuccess -> {
                // Ignore
                return
            }
        } while (true)
    }

    fun notifyResult(error: Throwable?, callback: AllianceInitCallback) {
        val newState = LoadState.fromSuccess(error == null)
        do when (state.get()) {
            LoadState.Loading -> {
                // Only a Loading state can be completed, so a second result for the same init is
                // dropped; the callback is posted through MainThread with the error, or null on
                // success.
                if (state.compareAndSet(LoadState.Loading, newState)) {
                    MainThread.post(ThrowableCallback(callback, error))
                    return
                }
            }

            LoadState.LoadSuccess, LoadState.LoadFail -> {
                // Ignore
                return
            }

            // Reached only if notifyResult runs before initSdk started; nothing is posted.
            LoadState.UnStart -> {
                return
            }
        } while (true)
    }

    override fun createSplashAd(context: Context?, adInfo: AllianceAd): BaseAd {
        // context!! throws NullPointerException when no context is given.
        return SplashAdAdapter(context!!, adInfo)
    }

    override fun createRewardAd(context: Context?, adInfo: AllianceAd): BaseAd {
        return RewardAdAdapter(context!!, adInfo)
    }

    override fun createInterstitialAd(context: Context?, adInfo: AllianceAd): BaseAd {
        return InteractionAdAdapter(context!!, adInfo)
    }

    override fun createFeedAd(context: Context?, adInfo: AllianceAd): BaseAd {
        return FeedAdAdapter(context!!, adInfo)
    }

    override fun createBannerAd(context: Context?, adInfo: AllianceAd): Any? {
        return null
    }

    override fun createNativeFeedAd(context: Context?, adInfo: AllianceAd): BaseAd? {
        return null
    }

    override fun createExpressFeedAd(context: Context?, adInfo: AllianceAd): BaseAd? {
        return null
    }

    override fun createFullScreenVideoAd(context: Context?, adInfo: AllianceAd): BaseAd? {
        return null
    }

    fun preloadAd(context: Context?, adInfo: AllianceAd) {

    }
}
