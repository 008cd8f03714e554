package ads.selfdsp

import actions.ActionTask
import ads.base.AdViewConfig
import ads.base.NativeAdFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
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
import app.zendezo.download.ImageLoader
import app.zendezo.download.ReportUtils
import app.zendezo.download.SdkBootstrap
import app.ads.AdErrorCode
import app.ads.AdRequest
import app.ads.BaseAdInfo
import app.ads.SdkConfig
import app.binding.AppDetailBinding
import callbacks.BindingCallback
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAdInfo
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAdResponse
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.pellaren.sdk.zendezo.api.OnMiniAppIdPathListener
import com.pellaren.sdk.zendezo.foundation.AdDialogLifecycleObserver
import com.pellaren.sdk.zendezo.widgets.AdMaterialView
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import com.pellaren.sdk.zendezo.widgets.reward.CommonNativeRewardAdView
import com.pellaren.sdk.zendezo.widgets.splashad.OptimizeSplashAdView
import com.velbenia.app.cytelor.R
import concurrent.TaskExecutor
import events.JsAction
import gestures.ClickPoints
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import jobs.JobRunnable
import kotlin.jvm.internal.Ref
import nativead.BaseNativeAdInfo
import nativead.NativeAdView
import network.HttpClient
import network.HttpRequest
import network.MonitorReporter
import threading.MainThread
import tracking.ExposureCheckTask
import tracking.ExposureTracker
import tracking.MaterialLoadFailListener
import tracking.ScrollChangeListener
import tracking.VideoMaterialPreparedListener
import ui.helpers.ViewUtils
import util.MessageCipher
import widgets.ViewEventTarget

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
    @JvmField
    var clickId: String? = null
    @JvmField
    var pendingRunnable: androidx.compose.ui.test.android.a_2? = null
    @JvmField
    var mIsLoaded = false
    @JvmField
    var adClicked = false
    @JvmField
    var fullScreen = false
    @JvmField
    var adInfo: SelfDspAdInfo? = null
    @JvmField
    var nativeAdView: NativeAdView? = null
    @JvmField
    var adContainer: ViewGroup? = null
    @JvmField
    var materialView: AdMaterialView? = null
    @JvmField
    var clickContainer: ViewGroup? = null
    @JvmField
    val listenerHolder = ExposureTracker().apply {
        started = AtomicBoolean(false)
    }
    @JvmField
    val adRequest: AdRequest = request

    override fun getContentView(): View? {
        return getAdView()?.rootView
    }

    override fun getAdData(): BaseAdInfo {
        return adData
    }

    override fun getAdInfo(): BYAdInfo {
        return adData
    }

    override fun createRenderer(
        context: Context, nativeAdInfo: BaseNativeAdInfo, style: Int
    ): NativeAdFactory {
        nativeAdInfo as SelfDspNativeAdInfo
        return SelfDspNativeAdFactory(
            context, style, this
        )
    }

    public fun downloadOrOpenApp(context: Context, packageName: String?) {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.applicationContext.packageManager.getPackageInfo(packageName!!, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        if (packageInfo == null) {
            if (adInfo?.appInfo != null) {
                if (adData.getAdJson().json.optInt("dl_dialog", 1) == 1) {
                    val localOptimizeSplashAdView =
                        if (context is Activity && !context.isFinishing.not() || (context is Activity && context.isDestroyed)) null else context as? Activity
                    if (localOptimizeSplashAdView != null && localOptimizeSplashAdView.isFinishing.not() && !localOptimizeSplashAdView.isDestroyed) {
                        adContainer.let {
                            when (it) {
                                null, is OptimizeSplashAdView -> {
                                    (adContainer as? OptimizeSplashAdView)?.switchCountDown(false)
                                    (adContainer as? OptimizeSplashAdView)?.pauseSplashAdView()
                                }

                                else -> {}
                            }
                        }
                        val eventCallback = SelfDspEventCallback(this, 0)
                        val states = DownloadNotifier.states
                        if (DownloadNotifier.observerAdded.compareAndSet(false, true)) {
                            ProcessLifecycleOwner.get().lifecycle.addObserver(AdDialogLifecycleObserver())
                        }
                        DownloadNotifier.appContext = context.applicationContext
                        val appInfo = adData.selfDspAdInfo?.appInfo
                        if (appInfo != null) {
                            val fileUrl = appInfo.fileUrl
                            if (fileUrl != null) {
                                val dialogRef = Ref.ObjectRef<AlertDialog>()
                                val builder = AlertDialog.Builder(context)
                                val bindingRef = Ref.ObjectRef<AppDetailBinding>()
                                bindingRef.element = AppDetailBinding.bind(
                                    LayoutInflater.from(context)
                                        .inflate(R.layout.byadu_app_download_dialog, null, false)
                                )
                                DownloadNotifier.adDataMap[fileUrl] = adData
                                DownloadNotifier.bindings[fileUrl] = bindingRef.element!!
                                val appIconUrl = appInfo.appIconUrl
                                if (appIconUrl != null) {
                                    val imageLoader = ImageLoader.getInstance()
                                    (imageLoader.executor as TaskExecutor).execute(
                                        JobRunnable(8, imageLoader, appIconUrl, BindingCallback(bindingRef, 5))
                                    )
                                }
                                bindingRef.element?.appName?.text = appInfo.appname
                                val appDesc = appInfo.appDesc
                                if (!appDesc.isNullOrEmpty()) {
                                    bindingRef.element?.appDesc?.text = appInfo.appDesc
                                } else {
                                    bindingRef.element?.let { ViewUtils.setVisible(it.appDesc, false) }
                                }
                                val score = appInfo.appScore?.toFloatOrNull() ?: 0.0f
                                if (score > 0.0f) {
                                    bindingRef.element?.appRating?.rating = score
                                } else {
                                    bindingRef.element?.let { ViewUtils.setVisible(it.appRating, false) }
                                }
                                val versionName = appInfo.versionName ?: appInfo.versionCode
                                if (!versionName.isNullOrEmpty()) {
                                    bindingRef.element?.appVersion?.text = "\u7248\u672c\u53f7\uff1a$versionName"
                                } else {
                                    bindingRef.element?.let { ViewUtils.setVisible(it.appVersion, false) }
                                }
                                if ((appInfo.appSize ?: 0L) > 0L) {
                                    bindingRef.element?.appSize?.text = String.format(
                                        "\u5e94\u7528\u5927\u5c0f\uff1a%.2fMB",
                                        appInfo.appSize!! / 1048576.0
                                    )
                                } else {
                                    bindingRef.element?.let { ViewUtils.setVisible(it.appSize, false) }
                                }
                                val developerName = appInfo.developerName
                                if (!developerName.isNullOrEmpty()) {
                                    bindingRef.element?.developerName?.text = appInfo.developerName
                                } else {
                                    bindingRef.element?.let { ViewUtils.setVisible(it.developerName, false) }
                                }
                                val appDescUrl = appInfo.appDescUrl
                                if (!appDescUrl.isNullOrEmpty()) {
                                    bindingRef.element?.appDescLink?.setOnClickListener(
                                        DetailClickListener(context, appInfo, 0)
                                    )
                                    if (appInfo.permissionUrl.isNullOrEmpty() && appInfo.privacyUrl.isNullOrEmpty()) {
                                        bindingRef.element?.let { ViewUtils.setVisible(it.descDivider, false) }
                                    }
                                } else {
                                    bindingRef.element?.let { ViewUtils.setVisible(it.appDescLink, false) }
                                    bindingRef.element?.let { ViewUtils.setVisible(it.descDivider, false) }
                                }
                                val permissionUrl = appInfo.permissionUrl
                                if (!permissionUrl.isNullOrEmpty()) {
                                    bindingRef.element?.permissionLink?.setOnClickListener(
                                        DetailClickListener(context, appInfo, 1)
                                    )
                                } else {
                                    bindingRef.element?.let { ViewUtils.setVisible(it.permissionLink, false) }
                                    bindingRef.element?.let { ViewUtils.setVisible(it.privacyDivider, false) }
                                }
                                val privacyUrl = appInfo.privacyUrl
                                if (!privacyUrl.isNullOrEmpty()) {
                                    bindingRef.element?.privacyLink?.setOnClickListener(
                                        DetailClickListener(context, appInfo, 2)
                                    )
                                } else {
                                    bindingRef.element?.let { ViewUtils.setVisible(it.privacyLink, false) }
                                    bindingRef.element?.let { ViewUtils.setVisible(it.privacyDivider, false) }
                                }
                                bindingRef.element?.closeButton?.setOnClickListener(
                                    DismissClickListener(fileUrl, bindingRef, dialogRef)
                                )
                                builder.setOnDismissListener(DialogDismissListener(fileUrl, bindingRef, eventCallback))
                                val downloadDir = DownloadNotifier.getDownloadDir(context.applicationContext)
                                val apkVersion = appInfo.versionName ?: appInfo.versionCode ?: ""
                                val apkFile = File(downloadDir, "${appInfo.appname}$apkVersion.apk")
                                if (apkFile.exists()) {
                                    bindingRef.element?.downloadButton?.text = "\u7acb\u5373\u5b89\u88c5"
                                    var downloadState = states[fileUrl] as DownloadState?
                                    if (downloadState == null) {
                                        downloadState = DownloadState()
                                        states[fileUrl] = downloadState
                                    }
                                    downloadState.state = 2
                                } else {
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
                                                bindingRef.element?.downloadButton?.text = "\u6b63\u5728\u4e0b\u8f7d"
                                            }
                                        } else {
                                            downloadState.state = 0
                                        }
                                    }
                                }
                                bindingRef.element?.downloadButton?.setOnClickListener(
                                    DownloadClickListener(fileUrl, dialogRef, context, appInfo, apkFile)
                                )
                                builder.setView(bindingRef.element?.root)
                                builder.setCancelable(false)
                                val dialog = builder.create()
                                dialogRef.element = dialog
                                DownloadNotifier.dialog = dialog
                                DownloadNotifier.dialogUrl = fileUrl
                                val window = dialog.window
                                window?.setBackgroundDrawable(ColorDrawable(0))
                                window?.decorView?.setBackgroundColor(0)
                                window?.setSoftInputMode(3)
                                val params = window?.attributes
                                params?.gravity = 80
                                val displayMetrics = context.resources.displayMetrics
                                params?.width = displayMetrics.widthPixels
                                dialogRef.element.window?.setAttributes(params)
                                dialogRef.element.show()
                            }
                        }
                    } else {
                        DownloadNotifier.startAppDownload(context.applicationContext, adData)
                    }
                } else {
                    DownloadNotifier.startAppDownload(context.applicationContext, adData)
                }
                reportAdEvent()
            }
        } else {
            try {
                val intent: Intent? =
                    context.applicationContext.packageManager.getLaunchIntentForPackage(packageName!!)
                intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.applicationContext.startActivity(intent)
                reportAdEvent()
            } catch (e: Exception) {
            }
        }
    }

    fun logEvent(str: String) {
        AdLogHolder.logger.log(
            2,
            "SelfDspNativeFeedAd ${adData} ${str}"
        )
    }

    fun reportAdEvent() {
        val jsAction = JsAction(12, false)
        jsAction.clickPoints = if (fullScreen) ClickPoints().apply {
            downPoint = Point(0, 0)
            upPoint = Point(0, 0)
        } else {
            adContainer?.let { ReportUtils.lastClickPoints }
        }
        jsAction.clickId = clickId
        notifyAdClick(jsAction, true)
    }

    override fun renderInContainer(container: Any) = (container as ViewGroup).let { viewGroup ->
        runTask(ActionTask(14, this, false, viewGroup))
        getAdView()?.also { view ->
            if (view is CommonNativeRewardAdView) {
                pendingRunnable = pendingRunnable ?: androidx.compose.ui.test.android.a_2(9, this, view)
                viewGroup.postDelayed(pendingRunnable!!, 5000L)
            }
        }
        true
    }

    public fun setupClickListeners() {
        adContainer?.removeCallbacks(pendingRunnable)
        val container = clickContainer ?: return
        listenerHolder.startTracking(
            container,
            SelfDspEventCallback(this, 8),
            SelfDspLoadCallback(this, 0)
        )
    }

    public fun handleAdClick(context: Context) {
        logEvent("onAdClick")
        adClicked = true
        clickId = UUID.randomUUID().toString().replace("-", "")
        val adInfo: SelfDspAdInfo? = this.adInfo
        val miniAppId: String? = adInfo?.miniappId
        val miniAppPath: String? = adInfo?.miniappPath
        if (miniAppId != null && !miniAppId.isEmpty() && miniAppPath != null && !miniAppPath.isEmpty()) {
            val miniAppIdPathListener: OnMiniAppIdPathListener? = SdkConfig.miniAppIdPathListener
            if (miniAppIdPathListener != null) {
                if (miniAppIdPathListener.onLaunchMiniApp(miniAppId, miniAppPath) == true) {
                    (adData?.monitor)?.also {
                        // 上报小程序打开成功事件
                        it.addEvent("miniappSuccess")
                        it.addAid(adData?.adId)
                        it.addPro("dsp")
                        it.addShowArea(adData?.clickRect)
                        it.addClickPoints(adData?.adListener?.clickPoints as ClickPoints?)
                        it.addClickId(adData?.adListener?.clickId as String?)
                        it.addBidPrice(adData?.index ?: 0)
                        it.addRequestId(adRequest.requestId)
                        it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                        it.sendMonitor()
                    }
                    reportAdEvent()
                } else {
                    // 上报小程序打开失败事件
                    (adData?.monitor)?.also {
                        it.addEvent("miniappFail")
                        it.addAid(adData?.adId)
                        it.addPro("dsp")
                        it.addShowArea(adData?.clickRect)
                        it.addClickPoints(adData?.adListener?.clickPoints as ClickPoints?)
                        it.addClickId(adData?.adListener?.clickId as String?)
                        it.addBidPrice(adData?.index ?: 0)
                        it.addRequestId(adRequest.requestId)
                        it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                        it.sendMonitor()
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
        if (targetUrl != null) {
            targetUrlWithClickId = targetUrl.replace(
                "__clkid__",
                clickId ?: "__clkid__"
            )
        }
        if (!TextUtils.isEmpty(deepLink)) {
            try {
                adInfo?.monitor?.deepLinkStart?.let { MonitorReporter.report(it) }
                (adData?.monitor)?.also {
                    it.addEvent("deepLinkStart")
                    it.addAid(adData?.adId)
                    it.addPro("dsp")
                    it.addShowArea(adData?.clickRect)
                    it.addClickPoints(adData?.adListener?.clickPoints as ClickPoints?)
                    it.addClickId(adData?.adListener?.clickId as String?)
                    it.addBidPrice(adData?.index ?: 0)
                    it.addRequestId(adRequest.requestId)
                    it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                    it.sendMonitor()
                }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (adInfo?.targetBundle != null) {
                    intent.putExtra(
                        Intent.EXTRA_REFERRER,
                        Uri.parse("android-app://" + adInfo.targetBundle)
                    )
                    intent.putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://" + adInfo.targetBundle)
                }
                context.startActivity(intent)
                adInfo?.monitor?.deepLinkSuccess?.let { MonitorReporter.report(it) }
                (adData?.monitor)?.also {
                    it.addEvent("deepLinkSuccess")
                    it.addAid(adData?.adId)
                    it.addPro("dsp")
                    it.addShowArea(adData?.clickRect)
                    it.addClickPoints(adData?.adListener?.clickPoints as ClickPoints?)
                    it.addClickId(adData?.adListener?.clickId as String?)
                    it.addBidPrice(adData?.index ?: 0)
                    it.addRequestId(adRequest.requestId)
                    it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                    it.sendMonitor()
                }
                reportAdEvent()
            } catch (e: Exception) {
                // Deep link failed
                adInfo?.monitor?.deepLinkFail?.let { MonitorReporter.report(it) }
                (adData?.monitor)?.also {
                    it.addEvent("deepLinkFail")
                    it.addAid(adData?.adId)
                    it.addPro("dsp")
                    it.addShowArea(adData?.clickRect)
                    it.addClickPoints(adData?.adListener?.clickPoints as ClickPoints?)
                    it.addClickId(adData?.adListener?.clickId as String?)
                    it.addBidPrice(adData?.index ?: 0)
                    it.addMsg(MessageCipher.encode(deepLink!!))
                    it.addRequestId(adRequest.requestId)
                    it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                    it.sendMonitor()
                }
                if (!targetUrlWithClickId.isNullOrEmpty()) {
                    MessageCipher.openUrl(context, Uri.parse(targetUrlWithClickId))
                    reportAdEvent()
                    return
                }
                if (bundle.isNullOrEmpty() || downloadUrl.isNullOrEmpty()) {
                    return
                }
                downloadOrOpenApp(context, bundle)
            }
        } else if (!targetUrlWithClickId.isNullOrEmpty()) {
            MessageCipher.openUrl(context, Uri.parse(targetUrlWithClickId))
            reportAdEvent()
        } else {
            if (bundle.isNullOrEmpty() || downloadUrl.isNullOrEmpty()) {
                return
            }
            downloadOrOpenApp(context, bundle)
        }
    }

    fun bindCheckBox(checkBox: CheckBox, container: AdMaterialView) {
        if ((nativeConfig?.template?.type ?: 0) == 3) {
            checkBox.visibility = View.VISIBLE
            checkBox.setOnCheckedChangeListener(MaterialCheckListener(container))
        }
    }

    override fun pause() {
        super.pause()
        getAdView()?.pauseNativeAdView()
    }

    override fun resume() {
        super.resume()
        getAdView()?.resumeNativeAdView()
    }

    override fun getBiddingEcpm() = 0

    override fun onShowMaterialFail(error: Throwable) {
        logEvent("onAdShowFail")
        notifyLoadResult(true, BYAdError(AdErrorCode.LoadMaterialFail))
    }

    override fun onVideoMaterialPrepared(videoSize: WidgetSize, isVideo: Boolean) {
        if (!isVideo) return else {
            setupClickListeners()
        }
        val container = adContainer
        if (container is ViewEventTarget) {
            container.post(SelfDspViewTask(this, 0))
        }

        listenerHolder.setVideoCallbacks(
            SelfDspEventCallback(this, 1),
            SelfDspEventCallback(this, 2),
            SelfDspEventCallback(this, 3),
            SelfDspEventCallback(this, 4),
            SelfDspEventCallback(this, 5),
            SelfDspEventCallback(this, 6),
            SelfDspEventCallback(this, 7)
        )

    }

    override fun release() {
        adContainer?.removeCallbacks(pendingRunnable)
        getAdView()?.releaseNativeAdView()
        val tracker = listenerHolder
        val pendingCheck = tracker.pendingCheck as ExposureCheckTask?
        if (pendingCheck != null) {
            MainThread.cancel(pendingCheck)
            tracker.pendingCheck = null
        }
        (tracker.trackedView as View?)?.viewTreeObserver
            ?.removeOnScrollChangedListener(tracker.scrollListener as ScrollChangeListener?)
        tracker.scrollListener = null
        DownloadNotifier.bindings.clear()
    }

    override fun loadAd(timeoutMs: Long) {
        AdLogHolder.logger.log(
            2,
            "start load SelfDspNativeFeedAd ${adData}"
        )
        val adId = adData.adId
        val callback = SelfDspLoadCallback(this, 1)
        val startTime = System.currentTimeMillis()
        val appContext = SdkBootstrap.getContext() ?: return
        val request = HttpRequest(HttpClient.baseUrl + "dspAd", SelfDspAdResponse::class.java)
        request.addParams(RequestCallbackHelper(appContext, adId, adRequest))
        request.tag = adId
        request.executor = TaskExecutor.getDefault()
        request.async = true
        val sendTime = System.currentTimeMillis()
        HttpClient.enqueue(request, SelfDspResponseHandler(sendTime, adRequest, adId, callback, startTime))
    }
}
