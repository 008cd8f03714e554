// Stand-in: the Kuaishou ad SDK (com.kwad.sdk.api; not served), the members the adapters call: init succeeds with an
// app id, a load answers one ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.kwad.sdk.api

import adstandin.AdScreen
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup

/** What the app lets the SDK read; the stand-in reads nothing, whatever it allows. */
abstract class KsCustomController {
    open fun canReadLocation(): Boolean = true
    open fun canUsePhoneState(): Boolean = true
    open fun canUseOaid(): Boolean = true
    open fun canUseMacAddress(): Boolean = true
    open fun canReadInstalledPackages(): Boolean = true
}

interface KsInitCallback {
    fun onSuccess()
    fun onFail(code: Int, msg: String)
}

class SdkConfig private constructor(
    val appId: String?,
    val showNotification: Boolean,
    val debug: Boolean,
    val customController: KsCustomController?,
    val startCallback: KsInitCallback?,
) {
    class Builder {
        private var appId: String? = null
        private var showNotification = false
        private var debug = false
        private var customController: KsCustomController? = null
        private var startCallback: KsInitCallback? = null

        fun appId(appId: String?): Builder = apply { this.appId = appId }
        fun showNotification(show: Boolean): Builder = apply { showNotification = show }
        fun debug(debug: Boolean): Builder = apply { this.debug = debug }
        fun customController(controller: KsCustomController?): Builder = apply { customController = controller }
        fun setStartCallback(callback: KsInitCallback?): Builder = apply { startCallback = callback }
        fun build() = SdkConfig(appId, showNotification, debug, customController, startCallback)
    }
}

object KsAdSDK {
    @JvmField
    var sHasInit = false
    private var config: SdkConfig? = null

    @JvmStatic
    fun init(context: Context, config: SdkConfig): Boolean {
        this.config = config
        sHasInit = !config.appId.isNullOrBlank()
        return sHasInit
    }

    @JvmStatic
    fun start() = AdScreen.post {
        val callback = config?.startCallback
        if (sHasInit) callback?.onSuccess() else callback?.onFail(-1, "init has no app id")
    }

    @JvmStatic
    fun getLoadManager(): KsLoadManager? = if (sHasInit) KsLoadManager else null
}

class KsScene private constructor(val posId: Long, val adNum: Int) {
    class Builder(private val posId: Long) {
        private var adNum = 1
        fun adNum(num: Int): Builder = apply { adNum = num }
        fun build() = KsScene(posId, adNum)
    }
}

class KsVideoPlayConfig private constructor(val showLandscape: Boolean, val videoSoundEnable: Boolean) {
    class Builder {
        private var showLandscape = false
        private var videoSoundEnable = true
        fun showLandscape(landscape: Boolean): Builder = apply { showLandscape = landscape }
        fun videoSoundEnable(enable: Boolean): Builder = apply { videoSoundEnable = enable }
        fun build() = KsVideoPlayConfig(showLandscape, videoSoundEnable)
    }
}

/** What the stand-in's ads share: no bid, usable until shown. */
abstract class KsAd {
    val ecpm = 0
    var isAdEnable = true
        protected set
}

class KsSplashScreenAd : KsAd() {
    interface SplashScreenAdInteractionListener {
        fun onAdClicked()
        fun onAdShowStart()
        fun onAdShowEnd()
        fun onAdShowError(code: Int, extra: String?)
        fun onSkippedAd()
        fun onDownloadTipsDialogShow()
        fun onDownloadTipsDialogDismiss()
        fun onDownloadTipsDialogCancel()
    }

    fun getView(context: Context, listener: SplashScreenAdInteractionListener): View {
        isAdEnable = false
        return AdScreen.splash(context, listener::onAdShowStart, listener::onAdClicked, listener::onSkippedAd, listener::onAdShowEnd)
    }
}

class KsRewardVideoAd : KsAd() {
    interface RewardAdInteractionListener {
        fun onAdClicked()
        fun onPageDismiss()
        fun onVideoPlayStart()
        fun onVideoPlayEnd()
        fun onVideoPlayError(what: Int, extra: Int)
        fun onVideoSkipToEnd(playTime: Long)
        fun onRewardVerify()
        fun onRewardVerify(extraMap: MutableMap<String, Any>?)
        fun onRewardStepVerify(currentStep: Int, totalStep: Int)
        fun onExtraRewardVerify(rewardType: Int)
    }

    private var listener: RewardAdInteractionListener? = null

    fun setRewardAdInteractionListener(listener: RewardAdInteractionListener?) {
        this.listener = listener
    }

    fun showRewardVideoAd(activity: Activity, config: KsVideoPlayConfig?) {
        if (!isAdEnable) return
        isAdEnable = false
        AdScreen.video(activity, { listener?.onVideoPlayStart() }, { listener?.onAdClicked() },
            { listener?.onVideoPlayEnd(); listener?.onRewardVerify() }, { listener?.onPageDismiss() })
    }
}

class KsFullScreenVideoAd : KsAd() {
    interface FullScreenVideoAdInteractionListener {
        fun onAdClicked()
        fun onPageDismiss()
        fun onSkippedVideo()
        fun onVideoPlayStart()
        fun onVideoPlayEnd()
        fun onVideoPlayError(code: Int, extra: Int)
    }

    private var listener: FullScreenVideoAdInteractionListener? = null

    fun setFullScreenVideoAdInteractionListener(listener: FullScreenVideoAdInteractionListener?) {
        this.listener = listener
    }

    fun showFullScreenVideoAd(activity: Activity, config: KsVideoPlayConfig?) {
        if (!isAdEnable) return
        isAdEnable = false
        var ended = false
        AdScreen.video(activity, { listener?.onVideoPlayStart() }, { listener?.onAdClicked() },
            { ended = true; listener?.onVideoPlayEnd() }, { if (!ended) listener?.onSkippedVideo(); listener?.onPageDismiss() })
    }
}

class KsInterstitialAd : KsAd() {
    interface AdInteractionListener {
        fun onAdClicked()
        fun onAdShow()
        fun onAdClosed()
        fun onPageDismiss()
        fun onVideoPlayStart()
        fun onVideoPlayEnd()
        fun onVideoPlayError(code: Int, extra: Int)
        fun onSkippedAd()
    }

    private var listener: AdInteractionListener? = null

    fun setAdInteractionListener(listener: AdInteractionListener?) {
        this.listener = listener
    }

    fun showInterstitialAd(activity: Activity, config: KsVideoPlayConfig?) {
        if (!isAdEnable) return
        isAdEnable = false
        AdScreen.cover(activity, { listener?.onAdClicked() }, { listener?.onAdClosed(); listener?.onPageDismiss() })
        listener?.onAdShow()
    }
}

class KsImage(val imageUrl: String, val width: Int, val height: Int)

class KsNativeAd(val adDescription: String) : KsAd() {
    interface AdInteractionListener {
        fun onAdClicked(view: View?, ad: KsNativeAd?)
        fun onAdShow(ad: KsNativeAd?)
        fun handleDownloadDialog(listener: DialogInterface.OnClickListener?): Boolean
        fun onDownloadTipsDialogShow()
        fun onDownloadTipsDialogDismiss()
    }

    val appName: String? = null
    val appIconUrl: String? = null
    val actionDescription: String? = null
    val imageList: List<KsImage>? = null
    /** 1 video, 2 single image, 3 image group; the stand-in's blank ad is a single image without a file. */
    val materialType = 2
    val videoUrl: String? = null
    val videoDuration = 0
    val videoWidth = 0
    val videoHeight = 0

    fun registerViewForInteraction(container: ViewGroup, clickViews: List<View>, listener: AdInteractionListener) =
        register(container, clickViews, listener)

    fun registerViewForInteraction(activity: Activity?, container: ViewGroup, clickViews: List<View>, listener: AdInteractionListener) =
        register(container, clickViews, listener)

    fun registerViewForInteraction(activity: Activity, container: ViewGroup, clickViews: Map<View, Int>, listener: AdInteractionListener) =
        register(container, clickViews.keys, listener)

    /** Taps on [clickViews] are clicks; the ad counts as shown once its container is on screen. */
    private fun register(container: ViewGroup, clickViews: Collection<View>, listener: AdInteractionListener) {
        clickViews.forEach { view -> view.setOnClickListener { listener.onAdClicked(it, this) } }
        AdScreen.post { if (container.isAttachedToWindow) listener.onAdShow(this) }
    }
}

object KsLoadManager {
    interface SplashScreenAdListener {
        fun onError(code: Int, message: String?)
        fun onRequestResult(adNumber: Int)
        fun onSplashScreenAdLoad(ad: KsSplashScreenAd?)
    }

    interface RewardVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onRewardVideoResult(list: MutableList<KsRewardVideoAd>?)
        fun onRewardVideoAdLoad(list: MutableList<KsRewardVideoAd>?)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoResult(adList: MutableList<KsFullScreenVideoAd>?)
        fun onFullScreenVideoAdLoad(adList: MutableList<KsFullScreenVideoAd>?)
    }

    interface InterstitialAdListener {
        fun onError(code: Int, message: String?)
        fun onRequestResult(adNumber: Int)
        fun onInterstitialAdLoad(adList: MutableList<KsInterstitialAd>?)
    }

    interface NativeAdListener {
        fun onError(code: Int, message: String?)
        fun onNativeAdLoad(list: List<KsNativeAd?>?)
    }

    private fun <T> load(scene: KsScene, ad: () -> T, ok: (MutableList<T>) -> Unit, fail: (Int, String) -> Unit) =
        AdScreen.load(scene.posId.takeIf { it > 0 }?.toString(), { MutableList(scene.adNum) { ad() } }, ok, fail)

    fun loadSplashScreenAd(scene: KsScene, listener: SplashScreenAdListener) =
        load(scene, ::KsSplashScreenAd, { listener.onRequestResult(it.size); listener.onSplashScreenAdLoad(it.first()) }, listener::onError)

    fun loadRewardVideoAd(scene: KsScene, listener: RewardVideoAdListener) =
        load(scene, ::KsRewardVideoAd, { listener.onRewardVideoResult(it); listener.onRewardVideoAdLoad(it) }, listener::onError)

    fun loadFullScreenVideoAd(scene: KsScene, listener: FullScreenVideoAdListener) =
        load(scene, ::KsFullScreenVideoAd, { listener.onFullScreenVideoResult(it); listener.onFullScreenVideoAdLoad(it) }, listener::onError)

    fun loadInterstitialAd(scene: KsScene, listener: InterstitialAdListener) =
        load(scene, ::KsInterstitialAd, { listener.onRequestResult(it.size); listener.onInterstitialAdLoad(it) }, listener::onError)

    fun loadNativeAd(scene: KsScene, listener: NativeAdListener) =
        load(scene, { KsNativeAd("Kuaishou ad ${scene.posId}") }, listener::onNativeAdLoad, listener::onError)
}
