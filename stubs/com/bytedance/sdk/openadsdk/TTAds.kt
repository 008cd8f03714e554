// Stand-in: the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk; not served), the members the adapters call: init
// succeeds with an app id, a load answers one ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.bytedance.sdk.openadsdk

import adstandin.AdScreen
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/** What the app lets the SDK read; the stand-in reads nothing, whatever it allows. */
abstract class TTCustomController {
    open fun isCanUseLocation(): Boolean = true
    open fun isCanUsePhoneState(): Boolean = true
    open fun isCanUseAndroidId(): Boolean = true
    open fun isCanUseWifiState(): Boolean = true
}

class TTAdConfig private constructor(val appId: String?, val debug: Boolean, val customController: TTCustomController?) {
    class Builder {
        private var appId: String? = null
        private var debug = false
        private var customController: TTCustomController? = null

        fun appId(appId: String?): Builder = apply { this.appId = appId }
        fun titleBarTheme(theme: Int): Builder = this
        fun allowShowNotify(allow: Boolean): Builder = this
        fun debug(debug: Boolean): Builder = apply { this.debug = debug }
        fun customController(controller: TTCustomController?): Builder = apply { customController = controller }
        fun supportMultiProcess(support: Boolean): Builder = this
        fun setPluginUpdateConfig(config: Int): Builder = this
        fun useMediation(use: Boolean): Builder = this
        fun build() = TTAdConfig(appId, debug, customController)
    }
}

object TTAdSdk {
    /** The stand-in's build, which the adapters read to see the SDK is there. */
    @JvmField
    val BRANCH = "standin"

    interface Callback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    private var config: TTAdConfig? = null

    @JvmStatic
    fun getAdManager(): TTAdManager = TTAdManager

    @JvmStatic
    fun init(context: Context, config: TTAdConfig) {
        this.config = config
    }

    @JvmStatic
    fun start(callback: Callback) = AdScreen.post {
        if (config?.appId.isNullOrBlank()) callback.fail(4000, "init has no app id") else callback.success()
    }

    @JvmStatic
    fun isSdkReady(): Boolean = !config?.appId.isNullOrBlank()
}

object TTAdManager {
    val sdkVersion = "standin"

    fun createAdNative(context: Context): TTAdNative = TTAdNative(context)
}

enum class TTAdLoadType { UNKNOWN, PRELOAD, LOAD }

object TTAdConstant {
    enum class RitScenes { CUSTOMIZE_SCENES, HOME_OPEN_BONUS, GAME_GIFT_BONUS }
}

class AdSlot private constructor(val codeId: String?, val adCount: Int, val width: Float, val height: Float) {
    class Builder {
        private var codeId: String? = null
        private var adCount = 1
        private var width = 0f
        private var height = 0f

        fun setCodeId(codeId: String?): Builder = apply { this.codeId = codeId }
        fun setAdLoadType(type: TTAdLoadType): Builder = this
        fun setAdCount(count: Int): Builder = apply { adCount = count }
        fun setSupportDeepLink(support: Boolean): Builder = this
        fun setImageAcceptedSize(width: Int, height: Int): Builder = this
        fun setExpressViewAcceptedSize(width: Float, height: Float): Builder = apply { this.width = width; this.height = height }
        fun build() = AdSlot(codeId, adCount, width, height)
    }
}

class CSJAdError(val code: Int, val msg: String?)

/** The stand-in's ads carry no bid: their eCPM is blank. */
class MediationAdEcpmInfo(val ecpm: String?)

class MediationManager(val isExpress: Boolean) {
    val bestEcpm: MediationAdEcpmInfo? = MediationAdEcpmInfo("")
}

class TTAdNative internal constructor(private val context: Context) {
    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?)
        fun onFullScreenVideoCached()
        fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?)
    }

    interface RewardVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onRewardVideoAdLoad(ad: TTRewardVideoAd)
        fun onRewardVideoCached()
        fun onRewardVideoCached(ad: TTRewardVideoAd?)
    }

    interface FeedAdListener {
        fun onError(code: Int, message: String?)
        fun onFeedAdLoad(ads: MutableList<TTFeedAd>?)
    }

    interface CSJSplashAdListener {
        fun onSplashLoadSuccess(ad: CSJSplashAd)
        fun onSplashLoadFail(error: CSJAdError?)
        fun onSplashRenderSuccess(ad: CSJSplashAd?)
        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)
    }

    fun loadFullScreenVideoAd(slot: AdSlot, listener: FullScreenVideoAdListener) =
        AdScreen.load(slot.codeId, ::TTFullScreenVideoAd, {
            listener.onFullScreenVideoAdLoad(it)
            listener.onFullScreenVideoCached()
            listener.onFullScreenVideoCached(it)
        }, listener::onError)

    fun loadRewardVideoAd(slot: AdSlot, listener: RewardVideoAdListener) =
        AdScreen.load(slot.codeId, ::TTRewardVideoAd, {
            listener.onRewardVideoAdLoad(it)
            listener.onRewardVideoCached()
            listener.onRewardVideoCached(it)
        }, listener::onError)

    fun loadFeedAd(slot: AdSlot, listener: FeedAdListener) =
        AdScreen.load(slot.codeId, { MutableList(slot.adCount) { TTFeedAd(context) } }, listener::onFeedAdLoad, listener::onError)

    fun loadSplashAd(slot: AdSlot, listener: CSJSplashAdListener, timeout: Int) =
        AdScreen.load(slot.codeId, ::CSJSplashAd, { listener.onSplashLoadSuccess(it); listener.onSplashRenderSuccess(it) }) { code, msg ->
            listener.onSplashLoadFail(CSJAdError(code, msg))
        }
}

class TTRewardVideoAd {
    interface RewardAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onVideoError()
        fun onSkippedVideo()
        fun onRewardVerify(rewardVerify: Boolean, amount: Int, rewardName: String?, errCode: Int, errMsg: String?)
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?)
    }

    val mediationManager: MediationManager? = MediationManager(false)
    val expirationTimestamp = System.currentTimeMillis() + 30 * 60_000L
    private var listener: RewardAdInteractionListener? = null

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener?) {
        this.listener = listener
    }

    fun showRewardVideoAd(activity: Activity) {
        var played = false
        AdScreen.video(activity, { listener?.onAdShow() }, { listener?.onAdVideoBarClick() }, {
            played = true
            listener?.onVideoComplete()
            listener?.onRewardVerify(true, 1, null, 0, null)
            listener?.onRewardArrived(true, 0, Bundle())
        }, { if (!played) listener?.onSkippedVideo(); listener?.onAdClose() })
    }
}

class TTFullScreenVideoAd {
    interface FullScreenVideoAdInteractionListener {
        fun onAdShow()
        fun onAdVideoBarClick()
        fun onAdClose()
        fun onVideoComplete()
        fun onSkippedVideo()
    }

    val mediationManager: MediationManager? = MediationManager(false)
    private var listener: FullScreenVideoAdInteractionListener? = null

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener?) {
        this.listener = listener
    }

    fun showFullScreenVideoAd(activity: Activity, scene: TTAdConstant.RitScenes?, customScene: String?) {
        var played = false
        AdScreen.video(activity, { listener?.onAdShow() }, { listener?.onAdVideoBarClick() },
            { played = true; listener?.onVideoComplete() }, { if (!played) listener?.onSkippedVideo(); listener?.onAdClose() })
    }
}

class TTAdDislike {
    interface DislikeInteractionCallback {
        fun onShow()
        fun onSelected(position: Int, value: String?, enforce: Boolean)
        fun onCancel()
    }
}

class TTFeedAd internal constructor(private val context: Context) {
    /** Express ads: render() makes the blank ad view. */
    val mediationManager: MediationManager? = MediationManager(true)
    var adView: View? = null
        private set
    private var renderListener: MediationExpressRenderListener? = null
    private var dislike: TTAdDislike.DislikeInteractionCallback? = null

    fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback?) {
        dislike = callback
    }

    fun setExpressRenderListener(listener: MediationExpressRenderListener?) {
        renderListener = listener
    }

    /** Renders the blank ad; it is shown once on screen, a tap is a click, its close button is a dislike. */
    fun render() = AdScreen.post {
        val view = AdScreen.view(context, { renderListener?.onAdClick() }) { dislike?.onSelected(0, "close", false) }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
                renderListener?.onAdShow()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
        adView = view
        renderListener?.onRenderSuccess(view, -1f, -2f, true)
    }

    fun destroy() {
        (adView?.parent as? ViewGroup)?.removeView(adView)
        adView = null
        renderListener = null
    }
}

class CSJSplashAd {
    interface SplashAdListener {
        fun onSplashAdShow(ad: CSJSplashAd?)
        fun onSplashAdClick(ad: CSJSplashAd?)
        fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
    }

    val mediationManager: MediationManager? = MediationManager(false)
    private var listener: SplashAdListener? = null

    fun setSplashAdListener(listener: SplashAdListener?) {
        this.listener = listener
    }

    /** closeType 1: skipped, 2: counted down. */
    fun showSplashView(container: ViewGroup) = AdScreen.fill(container, AdScreen.splash(container.context,
        { listener?.onSplashAdShow(this) }, { listener?.onSplashAdClick(this) },
        { listener?.onSplashAdClose(this, 1) }, { listener?.onSplashAdClose(this, 2) }))
}
