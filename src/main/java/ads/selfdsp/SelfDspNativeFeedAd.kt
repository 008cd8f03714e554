/*
 * Loads one self-served native feed ad from the ad server, shows it in a host container, tracks
 * its exposure and video progress, and turns a click into one of several outcomes: a mini-program
 * launch, a deep link, a landing page, or opening or downloading an app. startLoadTimer fills
 * dspAdInfo, which every click path reads, so a click before a successful load only logs, sets
 * adClicked and makes a new click id. showInternal records the container and starts exposure
 * tracking; registered click views and exposure callbacks both go through listenerHolder. The
 * app-download dialog shares process-wide state in DownloadNotifier, keyed by the file URL, with
 * its click and dismiss listeners. release stops tracking and clears the shared
 * pending-notification map.
 */
package ads.selfdsp

import ads.base.AdViewConfig
import ads.base.BaseNativeAdInfo
import ads.base.ImageFetcher
import ads.base.NativeAdFactory
import ads.base.NativeMaterialView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ProcessLifecycleOwner
import app.zendezo.download.AdLogHolder
import app.zendezo.download.DetailClickListener
import app.zendezo.download.DialogDismissListener
import app.zendezo.download.DismissClickListener
import app.zendezo.download.DownloadClickListener
import app.zendezo.download.DownloadNotifier
import app.zendezo.download.DownloadState
import app.zendezo.js.ClickPoints
import app.zendezo.js.JsAction
import app.zendezo.net.ApiClient
import app.zendezo.net.ApiRequest
import app.ads.AdErrorCode
import app.ads.AdRequest
import app.ads.BaseAdInfo
import app.ads.SdkConfig2 as SdkConfig
import app.ads3.MaterialLoadFailListener
import app.ads3.VideoMaterialPreparedListener
import app.ads3.VideoProgressTracker
import app.binding.AppDetailBinding
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAd as SelfDspAdData
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAdInfo
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAdResponse
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspMonitor
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.pellaren.sdk.zendezo.api.OnMiniAppIdPathListener
import com.pellaren.sdk.zendezo.foundation.AdDialogLifecycleObserver
import com.pellaren.sdk.zendezo.widgets.AdMaterialView
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import com.pellaren.sdk.zendezo.widgets.splashad.OptimizeSplashAdView
import com.velbenia.app.cytelor.R
import exposure.ExposureTracker
import exposure.ViewEventListener
import java.io.File
import java.net.URL
import java.util.UUID
import kotlin.jvm.internal.Ref
import utils.setVisible

/**
 * 自有信息流广告
 */
class SelfDspNativeFeedAd constructor(
    context: Context,
    request: AdRequest,
    @JvmField val adData: SelfDspAdData
) : AdViewConfig(context, adData), VideoMaterialPreparedListener,
    MaterialLoadFailListener {
    @JvmField
    var contentView: View? = null
    /**
     * Regenerated on every click in handleAdClick as a UUID with its dashes removed (32 hex
     * characters); substituted into the target URL and copied into each JsAction that
     * reportAdEvent sends.
     */
    @JvmField
    var clickId: String? = null
    /**
     * Removed from adContainer's queue both when tracking starts and in release, so a runnable
     * posted there cannot run after either point.
     */
    @JvmField
    var pendingRunnable: Runnable? = null
    /**
     * Set only after a load response yields an ad; a failed or empty load leaves it false.
     */
    @JvmField
    var mIsLoaded = false
    /**
     * Set on every click and never reset in this class.
     */
    @JvmField
    var adClicked = false
    /**
     * When true, reportAdEvent sends two zeroed click points; when false it sends none.
     */
    @JvmField
    var fullScreen = false
    /**
     * Null until startLoadTimer succeeds; it is the source of the mini-program, deep-link, URL,
     * app-info and monitor data that clicks and video tracking use.
     */
    @JvmField
    var dspAdInfo: SelfDspAdInfo? = null
    @JvmField
    var nativeAdView: NativeMaterialView? = null
    /**
     * The container given to showInternal; when it is an OptimizeSplashAdView, its countdown and
     * playback are paused while the download dialog is open and resumed on dismiss.
     */
    @JvmField
    var adContainer: ViewGroup? = null
    @JvmField
    var materialView: AdMaterialView? = null
    /**
     * The view registered with ExposureTracker; release untracks whatever it holds then, so
     * replacing it before release leaves the old view tracked.
     */
    @JvmField
    var clickContainer: ViewGroup? = null
    /**
     * One listener shared by exposure tracking and registerClickViews, so every click reaches
     * handleAdClick with the clicked view's own context.
     */
    @JvmField
    val listenerHolder = object : ViewEventListener {
        override fun onViewClick(view: View) = handleAdClick(view.context)

        // Forwards the visible rectangle to dispatchExpose with the flag true.
        override fun onExposure(view: View, visibleRect: Rect) = dispatchExpose(visibleRect, true)
    }
    /**
     * Supplies requestId, stateCode and chanceId to every monitor report and the requestId to the
     * load request.
     */
    @JvmField
    val adRequest: AdRequest = request
    /**
     * Driven from onVideoMaterialPrepared, only for video material.
     */
    @JvmField
    val videoTracker = VideoProgressTracker()

    /**
     * Returns the root of the view tree holding the ad view, or null when getAdView returns null.
     */
    fun getContentView(): View? {
        return getAdView()?.rootView
    }

    fun getAdData(): BaseAdInfo {
        return adData
    }

    override fun getAdInfo(): BYAdInfo {
        return adData
    }

    override fun createRenderer(
        context: Context, nativeAdInfo: BaseNativeAdInfo, style: Int
    ): NativeAdFactory<*> {
        // Throws ClassCastException for any other info type; startLoadTimer builds exactly a
        // SelfDspNativeAdInfo, so the loaded ad always passes.
        nativeAdInfo as SelfDspNativeAdInfo
        return SelfDspNativeAdFactory(
            context, style, this
        )
    }

    /**
     * Launches the package when it is installed; otherwise, when app info exists, shows a download
     * dialog or starts the download directly, then reports a click.
     */
    public fun downloadOrOpenApp(context: Context, packageName: String?) {
        var packageInfo: PackageInfo? = null
        try {
            // NameNotFoundException means the package is not installed and leaves packageInfo
            // null; the !! needs a non-null name, which handleAdClick ensures by passing only a
            // non-empty bundle.
            packageInfo = context.applicationContext.packageManager.getPackageInfo(packageName!!, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        if (packageInfo == null) {
            // Without app info nothing happens, not even reportAdEvent.
            if (dspAdInfo?.appInfo != null) {
                // A missing dl_dialog key defaults to 1, so the dialog is the default; any other
                // value skips it and downloads straight away.
                if (adData.getAdJson().json.optInt("dl_dialog", 1) == 1) {
                    // Null when the context is not an Activity or is a finishing or destroyed one;
                    // the else branch then starts the download without a dialog.
                    val localOptimizeSplashAdView =
                        if (context is Activity && !context.isFinishing.not() || (context is Activity && context.isDestroyed)) null else context as? Activity
                    if (localOptimizeSplashAdView != null && localOptimizeSplashAdView.isFinishing.not() && !localOptimizeSplashAdView.isDestroyed) {
                        adContainer.let {
                            when (it) {
                                // A null container also matches here, but both as? casts then
                                // yield null and nothing is called.
                                null, is OptimizeSplashAdView -> {
                                    (adContainer as? OptimizeSplashAdView)?.switchCountDown(false)
                                    (adContainer as? OptimizeSplashAdView)?.pauseSplashAdView()
                                }

                                else -> {}
                            }
                        }
                        // Passed to the dismiss listener, so the splash countdown and playback
                        // resume however the dialog is closed.
                        val eventCallback = {
                            (adContainer as? OptimizeSplashAdView)?.let { it.switchCountDown(true); it.resumeSplashAdView() }
                            Unit
                        }
                        val states = DownloadNotifier.downloadStates
                        // compareAndSet registers a single AdDialogLifecycleObserver per process,
                        // however many ads open dialogs.
                        if (DownloadNotifier.lifecycleObserverAdded.compareAndSet(false, true)) {
                            ProcessLifecycleOwner.get().lifecycle.addObserver(AdDialogLifecycleObserver())
                        }
                        DownloadNotifier.appContext = context.applicationContext
                        val appInfo = dspAdInfo?.appInfo
                        if (appInfo != null) {
                            val fileUrl = appInfo.fileUrl
                            // Without a file URL no dialog is built, yet the click is still
                            // reported below.
                            if (fileUrl != null) {
                                // The refs let listeners built before the dialog exists read it
                                // later; dialogRef is filled after create and before show, so the
                                // buttons always see the live dialog.
                                val dialogRef = Ref.ObjectRef<AlertDialog?>()
                                val builder = AlertDialog.Builder(context)
                                val bindingRef = Ref.ObjectRef<AppDetailBinding?>()
                                bindingRef.element = AppDetailBinding.bind(
                                    LayoutInflater.from(context)
                                        .inflate(R.layout.byadu_app_download_dialog, null, false)
                                )
                                // Registers this ad and the dialog binding under the file URL, so
                                // download progress for that URL can reach this dialog.
                                DownloadNotifier.adInfoByUrl[fileUrl] = this
                                DownloadNotifier.pendingNotifications[fileUrl] = bindingRef.element!!
                                val appIconUrl = appInfo.appIconUrl
                                if (appIconUrl != null) {
                                    // The icon arrives asynchronously and is set only when a
                                    // non-null bitmap comes back.
                                    ImageFetcher.fetch(appIconUrl) { icon -> icon?.let { bindingRef.element?.appLogo?.setImageBitmap(it) } }
                                }
                                bindingRef.element?.appName?.text = appInfo.appname
                                val appDesc = appInfo.appDesc
                                if (!appDesc.isNullOrEmpty()) {
                                    bindingRef.element?.appDesc?.text = appInfo.appDesc
                                } else {
                                    bindingRef.element?.let { it.appDesc.setVisible(false) }
                                }
                                // The score is a string: "4.5" shows a 4.5 rating, while null,
                                // "abc" or "0" give 0 and hide the rating bar.
                                val score = appInfo.appScore?.toFloatOrNull() ?: 0.0f
                                if (score > 0.0f) {
                                    bindingRef.element?.appScore?.rating = score
                                } else {
                                    bindingRef.element?.let { it.appScore.setVisible(false) }
                                }
                                // Falls back to versionCode when versionName is null; an empty
                                // result hides the version row.
                                val versionName = appInfo.versionName ?: appInfo.versionCode
                                if (!versionName.isNullOrEmpty()) {
                                    bindingRef.element?.appVersion?.text = "\u7248\u672c\u53f7\uff1a$versionName"
                                } else {
                                    bindingRef.element?.let { it.appVersion.setVisible(false) }
                                }
                                // Bytes are shown in megabytes with two decimals: 5242880 /
                                // 1048576.0 gives "5.00MB" after the label.
                                if ((appInfo.appSize ?: 0L) > 0L) {
                                    bindingRef.element?.appSize?.text = String.format(
                                        "\u5e94\u7528\u5927\u5c0f\uff1a%.2fMB",
                                        appInfo.appSize!! / 1048576.0
                                    )
                                } else {
                                    bindingRef.element?.let { it.appSize.setVisible(false) }
                                }
                                val developerName = appInfo.developerName
                                if (!developerName.isNullOrEmpty()) {
                                    bindingRef.element?.appDeveloper?.text = appInfo.developerName
                                } else {
                                    bindingRef.element?.let { it.appDeveloper.setVisible(false) }
                                }
                                val appDescUrl = appInfo.appDescUrl
                                // The introduction link shows only with a description URL; without
                                // one the permission separator is hidden too.
                                if (!appDescUrl.isNullOrEmpty()) {
                                    bindingRef.element?.appIntroduction?.setOnClickListener(
                                        DetailClickListener(context, appInfo, 0)
                                    )
                                    // With a description URL, the permission separator still hides
                                    // when neither permission nor privacy links exist.
                                    if (appInfo.permissionUrl.isNullOrEmpty() && appInfo.privacyUrl.isNullOrEmpty()) {
                                        bindingRef.element?.let { it.appPermissionLine.setVisible(false) }
                                    }
                                } else {
                                    bindingRef.element?.let { it.appIntroduction.setVisible(false) }
                                    bindingRef.element?.let { it.appPermissionLine.setVisible(false) }
                                }
                                val permissionUrl = appInfo.permissionUrl
                                // The privacy separator hides when either the permission or the
                                // privacy link is missing.
                                if (!permissionUrl.isNullOrEmpty()) {
                                    bindingRef.element?.appPermission?.setOnClickListener(
                                        DetailClickListener(context, appInfo, 1)
                                    )
                                } else {
                                    bindingRef.element?.let { it.appPermission.setVisible(false) }
                                    bindingRef.element?.let { it.appPrivacyLine.setVisible(false) }
                                }
                                val privacyUrl = appInfo.privacyUrl
                                if (!privacyUrl.isNullOrEmpty()) {
                                    bindingRef.element?.appPrivacy?.setOnClickListener(
                                        DetailClickListener(context, appInfo, 2)
                                    )
                                } else {
                                    bindingRef.element?.let { it.appPrivacy.setVisible(false) }
                                    bindingRef.element?.let { it.appPrivacyLine.setVisible(false) }
                                }
                                // The close button gets the file URL and both refs so it can
                                // dismiss the dialog that is assigned later.
                                bindingRef.element?.btnClose?.setOnClickListener(
                                    DismissClickListener(fileUrl, bindingRef, dialogRef)
                                )
                                builder.setOnDismissListener(DialogDismissListener(fileUrl, bindingRef, eventCallback))
                                val downloadDir = DownloadNotifier.getAppCacheDir(context.applicationContext)
                                val apkVersion = appInfo.versionName ?: appInfo.versionCode ?: ""
                                // The APK name joins app name and version: "Foo" with "1.2" gives
                                // Foo1.2.apk; with no version at all it is Foo.apk, in the app
                                // cache directory.
                                val apkFile = File(downloadDir, "${appInfo.appname}$apkVersion.apk")
                                // An existing file switches the button to its install label and
                                // forces the shared state for this URL to 2.
                                if (apkFile.exists()) {
                                    bindingRef.element?.btnDownload?.text = "\u7acb\u5373\u5b89\u88c5"
                                    var downloadState = states[fileUrl] as DownloadState?
                                    if (downloadState == null) {
                                        downloadState = DownloadState()
                                        states[fileUrl] = downloadState
                                    }
                                    downloadState.state = 2
                                } else {
                                    // Without a file: no state creates state 0 with progress 0;
                                    // state 1 keeps its progress and shows the downloading label;
                                    // states 2 and 3 reset to 0; any other value is left as is.
                                    val downloadState = states[fileUrl] as DownloadState?
                                    if (downloadState == null) {
                                        val newState = DownloadState()
                                        states[fileUrl] = newState
                                        newState.state = 0
                                        newState.progress = 0L
                                    } else {
                                        val current = downloadState.state
                                        if (current != 2 && current != 3) {
                                            if (current == 1) {
                                                bindingRef.element?.btnDownload?.text = "\u6b63\u5728\u4e0b\u8f7d"
                                            }
                                        } else {
                                            downloadState.state = 0
                                        }
                                    }
                                }
                                bindingRef.element?.btnDownload?.setOnClickListener(
                                    DownloadClickListener(fileUrl, dialogRef, context, appInfo, apkFile)
                                )
                                builder.setView(bindingRef.element?.root)
                                // Not cancelable, so back presses and outside taps do not close
                                // it; only the button listeners do.
                                builder.setCancelable(false)
                                val dialog = builder.create()
                                dialogRef.element = dialog
                                // The process-wide dialog and cache key always point to the newest
                                // dialog, replacing any earlier one.
                                DownloadNotifier.permissionDialog = dialog
                                DownloadNotifier.lastCacheKey = fileUrl
                                val window = dialog.window
                                // Color 0 is fully transparent, so only the inflated layout is
                                // visible.
                                window?.setBackgroundDrawable(ColorDrawable(0))
                                window?.decorView?.setBackgroundColor(0)
                                window?.setSoftInputMode(3)
                                val params = window?.attributes
                                // Uses gravity 80 and stretches the window to the full screen
                                // width in pixels.
                                params?.gravity = 80
                                val displayMetrics = context.resources.displayMetrics
                                params?.width = displayMetrics.widthPixels
                                dialogRef.element?.window?.setAttributes(params)
                                dialogRef.element?.show()
                            }
                        }
                    } else {
                        DownloadNotifier.startAppDownload(context.applicationContext, this)
                    }
                } else {
                    DownloadNotifier.startAppDownload(context.applicationContext, this)
                }
                // Reported once the dialog is shown or the download starts, before the user picks
                // anything in the dialog.
                reportAdEvent()
            }
        } else {
            // Installed app: open its launch intent in a new task.
            try {
                val intent: Intent? =
                    context.applicationContext.packageManager.getLaunchIntentForPackage(packageName!!)
                intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Any failure is swallowed, and then no click is reported.
                context.applicationContext.startActivity(intent)
                reportAdEvent()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Logs at level 2, prefixed with the class name and the ad data.
     */
    fun logEvent(str: String) {
        AdLogHolder.logger.log(
            2,
            "SelfDspNativeFeedAd ${adData} ${str}"
        )
    }

    /**
     * Sends a click through the base class with the current click id and, in full-screen mode,
     * zeroed click points.
     */
    fun reportAdEvent() {
        val jsAction = JsAction()
        jsAction.clickPoints = if (fullScreen) ClickPoints(Point(0, 0), Point(0, 0)) else null
        jsAction.clickId = clickId
        dispatchClick(jsAction, true)
    }

    /**
     * Stores the container as both the click and exposure target, then starts tracking only if the
     * base show returns true.
     */
    override fun showInternal(target: Any?) = (target as ViewGroup).let { viewGroup ->
        adContainer = viewGroup
        clickContainer = viewGroup
        super.showInternal(viewGroup).also { if (it) setupClickListeners() }
    }

    override fun registerClickViews(container: ViewGroup, clickViews: List<View>) {
        // Each view's click goes through listenerHolder and so to handleAdClick.
        clickViews.forEach { view -> view.setOnClickListener { listenerHolder.onViewClick(it) } }
    }

    /**
     * Called from showInternal and again for video material in onVideoMaterialPrepared; drops any
     * queued pendingRunnable first.
     */
    public fun setupClickListeners() {
        adContainer?.removeCallbacks(pendingRunnable)
        val container = clickContainer ?: return
        ExposureTracker.tracking(container, listenerHolder)
    }

    /**
     * Picks one click outcome in order: mini-program via the host listener, deep link, target URL,
     * then opening or downloading the app; only successful outcomes call reportAdEvent.
     */
    public fun handleAdClick(context: Context) {
        logEvent("onAdClick")
        adClicked = true
        clickId = UUID.randomUUID().toString().replace("-", "")
        val adInfo: SelfDspAdInfo? = this.dspAdInfo
        val miniAppId: String? = adInfo?.miniappId
        val miniAppPath: String? = adInfo?.miniappPath
        // Both id and path must be non-empty; with no listener configured the click falls through
        // to the deep-link checks below.
        if (miniAppId != null && !miniAppId.isEmpty() && miniAppPath != null && !miniAppPath.isEmpty()) {
            val miniAppIdPathListener: OnMiniAppIdPathListener? = SdkConfig.miniAppIdPathListener
            if (miniAppIdPathListener != null) {
                // Compared with true so that a null result counts as a failure.
                if (miniAppIdPathListener.onLaunchMiniApp(miniAppId, miniAppPath) == true) {
                    (adData?.monitor)?.also {
                        // 上报小程序打开成功事件
                        it.addEvent("miniappSuccess")
                        it.addAid(adData.adId ?: "")
                        it.addPro("dsp")
                        it.addShowArea(adData?.clickRect)
                        it.addClickPoints(adData?.adListener?.clickPoints as ClickPoints?)
                        it.addClickId(adData?.adListener?.clickId as String?)
                        it.addBidPrice(adData?.index ?: 0)
                        it.addRequestId(adRequest.requestId)
                        it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                        it.report()
                    }
                    // Only a successful launch counts as a click; the failure branch just reports
                    // and returns.
                    reportAdEvent()
                } else {
                    // 上报小程序打开失败事件
                    (adData?.monitor)?.also {
                        it.addEvent("miniappFail")
                        it.addAid(adData.adId ?: "")
                        it.addPro("dsp")
                        it.addShowArea(adData?.clickRect)
                        it.addClickPoints(adData?.adListener?.clickPoints as ClickPoints?)
                        it.addClickId(adData?.adListener?.clickId as String?)
                        it.addBidPrice(adData?.index ?: 0)
                        it.addRequestId(adRequest.requestId)
                        it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                        it.report()
                    }
                }
                return
            }
        }
        val bundle: String? = adInfo?.appInfo?.bundle
        val downloadUrl: String? = adInfo?.appInfo?.fileUrl
        val deepLink: String? = adInfo?.deepLink
        val targetUrl: String? = adInfo?.targetUrl
        var targetUrlWithClickId: String? = null
        // The placeholder is replaced by the fresh id: "a?c=__clkid__" becomes "a?c=" plus the
        // 32-character id; the fallback keeps the placeholder if clickId were null.
        if (targetUrl != null) {
            targetUrlWithClickId = targetUrl.replace(
                "__clkid__",
                clickId ?: "__clkid__"
            )
        }
        // Any exception in this block, from tracker calls, reporting or startActivity (such as
        // ActivityNotFoundException when nothing handles the link), leads to the failure handling
        // below.
        if (!TextUtils.isEmpty(deepLink)) {
            try {
                // Start trackers fire before the launch attempt, so they are sent even when it
                // fails.
                adInfo?.monitor?.deepLinkStart?.forEach { ApiClient.get(it.toString()) }
                (adData?.monitor)?.also {
                    it.addEvent("deepLinkStart")
                    it.addAid(adData.adId ?: "")
                    it.addPro("dsp")
                    it.addShowArea(adData?.clickRect)
                    it.addClickPoints(adData?.adListener?.clickPoints as ClickPoints?)
                    it.addClickId(adData?.adListener?.clickId as String?)
                    it.addBidPrice(adData?.index ?: 0)
                    it.addRequestId(adRequest.requestId)
                    it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                    it.report()
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // With a target bundle, the referrer is sent both as a Uri and as a string name.
                if (adInfo?.targetBundle != null) {
                    intent.putExtra(
                        Intent.EXTRA_REFERRER,
                        Uri.parse("android-app://" + adInfo.targetBundle)
                    )
                    intent.putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://" + adInfo.targetBundle)
                }
                context.startActivity(intent)
                adInfo?.monitor?.deepLinkSuccess?.forEach { ApiClient.get(it.toString()) }
                (adData?.monitor)?.also {
                    it.addEvent("deepLinkSuccess")
                    it.addAid(adData.adId ?: "")
                    it.addPro("dsp")
                    it.addShowArea(adData?.clickRect)
                    it.addClickPoints(adData?.adListener?.clickPoints as ClickPoints?)
                    it.addClickId(adData?.adListener?.clickId as String?)
                    it.addBidPrice(adData?.index ?: 0)
                    it.addRequestId(adRequest.requestId)
                    it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                    it.report()
                }
                reportAdEvent()
            } catch (e: Exception) {
                // Deep link failed
                adInfo?.monitor?.deepLinkFail?.forEach { ApiClient.get(it.toString()) }
                (adData?.monitor)?.also {
                    it.addEvent("deepLinkFail")
                    it.addAid(adData.adId ?: "")
                    it.addPro("dsp")
                    it.addShowArea(adData?.clickRect)
                    it.addClickPoints(adData?.adListener?.clickPoints as ClickPoints?)
                    it.addClickId(adData?.adListener?.clickId as String?)
                    it.addBidPrice(adData?.index ?: 0)
                    // Non-null here because the branch runs only for a non-empty deep link.
                    it.addMsg(Uri.encode(deepLink!!))
                    it.addRequestId(adRequest.requestId)
                    it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                    it.report()
                }
                // After a failed deep link, the target URL is tried first; the app path is used
                // only without it and only when both bundle and download URL are present.
                if (!targetUrlWithClickId.isNullOrEmpty()) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(targetUrlWithClickId)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    reportAdEvent()
                    return
                }
                if (bundle.isNullOrEmpty() || downloadUrl.isNullOrEmpty()) {
                    return
                }
                downloadOrOpenApp(context, bundle)
            }
        } else if (!targetUrlWithClickId.isNullOrEmpty()) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(targetUrlWithClickId)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            reportAdEvent()
        } else {
            if (bundle.isNullOrEmpty() || downloadUrl.isNullOrEmpty()) {
                return
            }
            downloadOrOpenApp(context, bundle)
        }
    }

    fun bindCheckBox(checkBox: CheckBox, container: AdMaterialView) {
        // Only template type 3 shows the checkbox; checked means sound on. For other types the
        // checkbox's visibility is left as it was.
        if ((adData.getAdJson().json.optJSONObject("template")?.optInt("type") ?: 0) == 3) {
            checkBox.visibility = View.VISIBLE
            checkBox.setOnCheckedChangeListener { _, checked -> container.isMute = !checked }
        }
    }

    override fun onPauseAd() {
        super.onPauseAd()
        // Pauses the material after the base class handles the pause; resume mirrors this.
        currentAdView?.adView?.binding?.material?.pauseMaterial()
    }

    override fun onResumeAd() {
        super.onResumeAd()
        currentAdView?.adView?.binding?.material?.resumeMaterial()
    }

    /**
     * This ad always bids 0.
     */
    override fun getBiddingEcpm() = 0

    /**
     * The cause is dropped; every material failure is reported as LoadMaterialFail.
     */
    override fun onShowMaterialFail(error: Throwable) {
        logEvent("onAdShowFail")
        dispatchShowFail(true, BYAdError(AdErrorCode.LoadMaterialFail))
    }

    override fun onVideoMaterialPrepared(videoSize: WidgetSize, isVideo: Boolean) {
        // Non-video material returns here, so tracking is not set up again and no progress
        // tracking runs.
        if (!isVideo) return else {
            setupClickListeners()
        }
        // Evaluated at each callback, so duration and position come from the view current at that
        // moment, or 0 without one.
        val material = { currentAdView?.adView?.binding?.material }
        // Builds a callback that, when fired, reads the monitor from dspAdInfo at that time and
        // sends a GET to each URL from the selected list.
        val report = { urls: (SelfDspMonitor) -> List<URL>? ->
            SelfDspEventCallback { dspAdInfo?.monitor?.let(urls)?.forEach { ApiClient.get(it.toString()) } }
        }
        videoTracker.scheduleExposureCheck(
            SelfDspEventCallback { material()?.duration ?: 0 }, SelfDspEventCallback { material()?.currentPosition ?: 0 },
            report { it.videoStart }, report { it.firstQuartile }, report { it.midpoint }, report { it.thirdQuartile },
            report { it.videoComplete }
        )

    }

    /**
     * Stops queued work, releases the view and untracks exposure before the base class releases.
     */
    override fun release() {
        adContainer?.removeCallbacks(pendingRunnable)
        currentAdView?.release()
        clickContainer?.let { ExposureTracker.untracking(it) }
        // Clears every pending notification in the process-wide map, including those put there by
        // other ads.
        DownloadNotifier.pendingNotifications.clear()
        super.release()
    }

    /**
     * Sends the load request to the dspAd endpoint; completion is asynchronous and ends in either
     * loadFail or dispatchLoadResult.
     */
    override fun startLoadTimer(timeoutMs: Long) {
        AdLogHolder.logger.log(
            2,
            "start load SelfDspNativeFeedAd ${adData}"
        )
        val adId = adData.adId
        val request = ApiRequest(ApiClient.baseUrl + "dspAd", SelfDspAdResponse::class.java)
        // The request carries the ad id, this request's id and the SDK app id; the ad id is also
        // its tag.
        request.addParams { it.put("adId", adId).put("requestId", adRequest.requestId).put("appId", SdkConfig.appId) }
        request.tag = adId
        ApiClient.enqueue(request) { result ->
            val info = result.getOrNull()?.adList?.firstOrNull()
            if (info == null) {
                // A request error supplies its message; an empty or missing list uses the default
                // EmptyAdLoaded message.
                loadFail(AdErrorCode.EmptyAdLoaded.code, result.exceptionOrNull()?.message ?: AdErrorCode.EmptyAdLoaded.message)
                return@enqueue
            }
            // State is stored before dispatchLoadResult so listeners that react to it see
            // dspAdInfo, nativeAd and mIsLoaded already set.
            dspAdInfo = info
            adData.selfDspAdInfo = info
            nativeAd = SelfDspNativeAdInfo(info, adData)
            mIsLoaded = true
            dispatchLoadResult(null)
        }
    }
}
