// Stand-in: the Baidu Mobads SDK (com.baidu.mobads.sdk.api; not served), the members the adapters call. Init succeeds
// with an app id; a load answers one ad with a blank view; shown, click, close and reward events fire as the ad is
// shown, tapped, played and closed (adstandin.AdScreen).
package com.baidu.mobads.sdk.api

import adstandin.AdScreen
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

class BDAdConfig private constructor(private val appsid: String?, private val listener: BDAdInitListener?) {
    interface BDAdInitListener {
        fun success()
        fun fail()
    }

    class Builder {
        private var appsid: String? = null
        private var listener: BDAdInitListener? = null

        fun setAppsid(appsid: String?): Builder = apply { this.appsid = appsid }

        fun setBDAdInitListener(listener: BDAdInitListener?): Builder = apply { this.listener = listener }

        fun build(context: Context): BDAdConfig = BDAdConfig(appsid, listener)
    }

    fun init() = AdScreen.post { if (appsid.isNullOrBlank()) listener?.fail() else listener?.success() }
}

object MobadsPermissionSettings {
    /** What the app allows the SDK to read, by permission. */
    val granted = HashMap<String, Boolean>()

    @JvmStatic fun setPermissionDeviceInfo(allowed: Boolean) { granted["deviceInfo"] = allowed }
    @JvmStatic fun setPermissionLocation(allowed: Boolean) { granted["location"] = allowed }
    @JvmStatic fun setPermissionStorage(allowed: Boolean) { granted["storage"] = allowed }
    @JvmStatic fun setPermissionOAID(allowed: Boolean) { granted["oaid"] = allowed }
    @JvmStatic fun setPermissionReadDeviceID(allowed: Boolean) { granted["deviceId"] = allowed }
    @JvmStatic fun setPermissionAppList(allowed: Boolean) { granted["appList"] = allowed }
    @JvmStatic fun setPermissionAppUpdate(allowed: Boolean) { granted["appUpdate"] = allowed }
    @JvmStatic fun setPermissionRunningApp(allowed: Boolean) { granted["runningApp"] = allowed }
}

class RequestParameters private constructor(val extras: Map<String, String>) {
    class Builder {
        private val extras = LinkedHashMap<String, String>()

        fun addExtra(key: String, value: String): Builder = apply { extras[key] = value }

        fun build(): RequestParameters = RequestParameters(extras)
    }
}

/** The stand-in's ads carry no bid: their eCPM level is blank. */
abstract class BaiduAd(protected val context: Context, protected val adPlaceId: String?) {
    var loaded = false
        protected set

    fun getECPMLevel(): String = ""

    protected fun load(ok: () -> Unit, fail: (Int, String) -> Unit) =
        AdScreen.load(adPlaceId, {}, { loaded = true; ok() }, fail)
}

class RewardVideoAd(context: Context, adPlaceId: String?, private val listener: RewardVideoAdListener) :
    BaiduAd(context, adPlaceId) {
    interface RewardVideoAdListener {
        fun onAdShow()
        fun onAdClick()
        fun onAdClose(playScale: Float)
        fun onAdFailed(reason: String?)
        fun onAdSkip(playScale: Float)
        fun onRewardVerify(verified: Boolean)
        fun onVideoDownloadFailed()
        fun onVideoDownloadSuccess()
        fun playCompletion()
        fun onAdLoaded()
    }

    var appSid: String? = null
        private set

    fun setAppSid(appSid: String?) {
        this.appSid = appSid
    }

    fun load() = load({ listener.onAdLoaded(); listener.onVideoDownloadSuccess() }) { _, msg -> listener.onAdFailed(msg) }

    /** Plays on the activity the ad was created with. */
    fun show() {
        val activity = context as? Activity ?: return listener.onAdFailed("no activity to show in")
        if (!loaded) return listener.onAdFailed("ad not loaded")
        var played = false
        AdScreen.video(activity, listener::onAdShow, listener::onAdClick,
            { played = true; listener.playCompletion(); listener.onRewardVerify(true) },
            { if (!played) listener.onAdSkip(0f); listener.onAdClose(if (played) 1f else 0f) })
    }
}

interface SplashInteractionListener {
    fun onADLoaded()
    fun onAdFailed(reason: String?)
    fun onAdCacheSuccess()
    fun onAdCacheFailed()
    fun onAdPresent()
    fun onAdExposed()
    fun onAdClick()
    fun onAdSkip()
    fun onAdDismissed()
    fun onLpClosed()
}

class SplashAd(context: Context, adPlaceId: String?, val parameters: RequestParameters?, private val listener: SplashInteractionListener) :
    BaiduAd(context, adPlaceId) {
    private var view: View? = null

    fun load() = load({ listener.onADLoaded(); listener.onAdCacheSuccess() }) { _, msg -> listener.onAdFailed(msg) }

    fun show(container: ViewGroup) {
        if (!loaded) return listener.onAdFailed("ad not loaded")
        val ad = AdScreen.splash(container.context, { listener.onAdPresent(); listener.onAdExposed() }, listener::onAdClick,
            { listener.onAdSkip(); listener.onAdDismissed() }, listener::onAdDismissed)
        view = ad
        AdScreen.fill(container, ad)
    }

    fun destroy() {
        (view?.parent as? ViewGroup)?.removeView(view)
        view = null
    }
}

interface ExpressInterstitialListener {
    fun onADLoaded()
    fun onAdCacheSuccess()
    fun onAdCacheFailed()
    fun onADExposed()
    fun onADExposureFailed()
    fun onAdClick()
    fun onAdClose()
    fun onAdFailed(code: Int, msg: String?)
    fun onNoAd(code: Int, msg: String?)
    fun onLpClosed()
}

class ExpressInterstitialAd(context: Context, adPlaceId: String?) : BaiduAd(context, adPlaceId) {
    private var listener: ExpressInterstitialListener? = null
    private var dialogFrame = false

    fun setLoadListener(listener: ExpressInterstitialListener?) {
        this.listener = listener
    }

    fun setDialogFrame(dialogFrame: Boolean) {
        this.dialogFrame = dialogFrame
    }

    fun load() = load({ listener?.onADLoaded(); listener?.onAdCacheSuccess() }) { code, msg -> listener?.onNoAd(code, msg) }

    fun show(activity: Activity) {
        if (!loaded || activity.isFinishing) return run { listener?.onADExposureFailed() }
        AdScreen.cover(activity, { listener?.onAdClick() }, { listener?.onAdClose() })
        listener?.onADExposed()
    }

    fun destroy() {
        listener = null
    }
}

class NativeResponse(
    val title: String?,
    val desc: String?,
) {
    enum class MaterialType { NORMAL, VIDEO, HTML }

    interface AdInteractionListener {
        fun onADExposed()
        fun onADExposureFailed(reason: Int)
        fun onADStatusChanged()
        fun onAdClick()
        fun onZendeZoClick()
    }

    val materialType = MaterialType.NORMAL
    val iconUrl: String? = null
    val imageUrl: String? = null
    val multiPicUrls: List<String>? = null
    val videoUrl: String? = null
    val duration = 0
    val mainPicWidth = 0
    val mainPicHeight = 0
    val adLogoUrl = ""
    val baiduLogoUrl = ""

    fun getECPMLevel(): String = ""

    fun isAdAvailable(context: Context): Boolean = title != null

    /** Taps on [clickViews] are clicks; the ad counts as exposed once registered. */
    fun registerViewForInteraction(container: View, clickViews: List<View>, creativeViews: List<View>, listener: AdInteractionListener) {
        (clickViews + creativeViews).forEach { it.setOnClickListener { listener.onAdClick() } }
        AdScreen.post { if (container.isAttachedToWindow) listener.onADExposed() else listener.onADExposureFailed(1) }
    }
}

class BaiduNativeManager(private val context: Context, private val adPlaceId: String?) {
    interface FeedAdListener {
        fun onNativeLoad(nativeResponses: MutableList<NativeResponse>?)
        fun onNoAd(code: Int, msg: String?, nativeResponse: NativeResponse)
        fun onNativeFail(code: Int, msg: String?, nativeResponse: NativeResponse)
        fun onVideoDownloadSuccess()
        fun onVideoDownloadFailed()
        fun onLpClosed()
    }

    fun loadFeedAd(parameters: RequestParameters?, listener: FeedAdListener) =
        AdScreen.load(adPlaceId, { NativeResponse("Baidu ad $adPlaceId", "") }, { listener.onNativeLoad(mutableListOf(it)) }) { code, msg ->
            listener.onNoAd(code, msg, NativeResponse(null, null))
        }
}
