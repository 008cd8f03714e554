package ad.domob.adapter

import ad.adapter.ThrowableCallback
import android.content.Context
import android.util.Log
import app.ad.CachedFullScreenAd
import app.ad.FeedAd
import app.ad.InterstitialAdImpl
import app.ad.RewardAdImpl
import xml.SplashAd
import app.ads.AdSdk
import app.ads.AllianceAd
import app.ads.AllianceInitCallback
import ads.SdkConfig
import app.zendezo.download.AdLogHolder
import app.zendezo.download.LoadState
import com.pellaren.sdk.zendezo.request.Alliance
import com.domob.sdk.common.config.DMConfig
import com.domob.sdk.platform.DMAdSdk
import threading.MainThread
import banner.BannerAdapterContract
import java.util.concurrent.atomic.AtomicReference

class DomobAdapter : AdSdk {

    private val sdkAvailable by lazy(SdkPresenceCheck.instance)

    private val state = AtomicReference(LoadState.UnStart)

    override val priority: Int
        get() = 5

    override val isReady: Boolean
        get() = sdkAvailable && state.get() == LoadState.LoadSuccess

    override fun initialize(context: Context?, alliance: Alliance?, callback: AllianceInitCallback?) {
        do when (state.get()) {
            LoadState.UnStart -> {
                if (state.compareAndSet(LoadState.UnStart, LoadState.Loading)) {
                    if (sdkAvailable) {
                        val logger = AdLogHolder.logger
                        logger.log(2, "current domob sdk version: ${DMAdSdk.config().sdkVersion}")
                        kotlin.runCatching {
                            val appId = SdkConfig.appId
                            val config = DMConfig().debug(logger.level == Log.VERBOSE)
                                .setPermission(DefaultPermissionConfig())
                            DMAdSdk.getInstance().init(context, config)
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

    fun notifyResult(error: Throwable?, callback: AllianceInitCallback?) {
        val newState = LoadState.fromSuccess(error == null)
        do when (state.get()) {
            LoadState.Loading -> {
                if (state.compareAndSet(LoadState.Loading, newState)) {
                    MainThread.post(ThrowableCallback(callback, error, 1))
                    return
                }
            }

            LoadState.LoadSuccess, LoadState.LoadFail -> {
                // Ignore
                return
            }

            LoadState.UnStart -> {
                return
            }
        } while (true)
    }

    override fun createSplashAd(context: Context?, adInfo: AllianceAd): SplashAd {
        return SplashAdAdapter(context, adInfo)
    }

    override fun createRewardAd(context: Context?, adInfo: AllianceAd): RewardAdImpl {
        return RewardAdAdapter(context, adInfo)
    }

    override fun createInteractionAd(context: Context?, adInfo: AllianceAd): InterstitialAdImpl {
        return InteractionAdAdapter(context, adInfo)
    }

    override fun createFeedAd(context: Context?, adInfo: AllianceAd): FeedAd {
        return FeedAdAdapter(context, adInfo)
    }

    override fun createBannerAd(
        context: Context?,
        adInfo: AllianceAd
    ): BannerAdapterContract? {
        return null
    }

    override fun createNativeAdapter(context: Context?, adInfo: AllianceAd): CachedFullScreenAd? {
        return null
    }

    override fun createNativeAd(context: Context?, adInfo: AllianceAd): InterstitialAdImpl? {
        return null
    }

    override fun preloadAd(context: Context?, adInfo: AllianceAd) {

    }
}
