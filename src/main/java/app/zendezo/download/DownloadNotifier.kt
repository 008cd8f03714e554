/*
 * Runs the download-and-install flow for apps advertised by self-DSP ads, keyed throughout by the
 * APK download URL. startAppDownload records the ad in adInfoByUrl, starts an icon fetch into
 * icons and hands off to downloadApk. downloadApk creates or reuses a DownloadState and starts
 * DownloadRunner, with callbacks that write to a ".tem" file; a final APK that already exists goes
 * straight to installApk. installApk checks the file against the ad's MD5 or bundle name, opens
 * the system installer and fires install-start tracking. showDownloadNotification renders one
 * custom notification per URL whose button broadcasts pause, continue or install actions to
 * AppDownLoadReceiver.
 */
package app.zendezo.download

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import android.graphics.Bitmap
import androidx.lifecycle.ProcessLifecycleOwner
import ads.base.ImageFetcher
import ads.selfdsp.SelfDspNativeFeedAd as SelfDspAd
import app.zendezo.net.ApiClient
import app.zendezo.thread.MainThread
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAppInfo
import com.pellaren.sdk.zendezo.foundation.AdDialogLifecycleObserver
import com.pellaren.sdk.zendezo.foundation.AppDownLoadReceiver
import com.pellaren.sdk.zendezo.widgets.TranslucentActivity
import com.velbenia.app.cytelor.R
import java.io.File
import java.util.Locale
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

object DownloadNotifier {
  var appContext: Context? = null
  var cacheDir: File? = null
  val pendingNotifications = HashMap<String?, Any?>()
  /**
   * Filled by startAppDownload, keyed by the download URL. installApk, downloadApk and
   * isAppInstalled read it. No entry is removed here, so an ad stays reachable by its URL for the
   * life of the process.
   */
  val adInfoByUrl = HashMap<String?, SelfDspAd?>()
  /**
   * One DownloadState per URL, reused across pause and resume. Its state is 1 while running and 4
   * once paused.
   */
  val downloadStates = HashMap<String?, DownloadState?>()
  val lifecycleObserverAdded = AtomicBoolean(false)
  var lastDownloadUrl: String? = null
  var lastCacheKey: String? = null
  var adClickFlag: Boolean = false
  var permissionDialog: AlertDialog? = null
  var downloadHandler: PendingInstallRunnable? = null
  /** The apps' icons, by address, once loaded. */
  val icons = HashMap<String, Bitmap>()

  /**
   * The directory sits under the app's external cache, so downloaded APKs can be cleared with the
   * cache. It is created on first use.
   */
  fun getAppCacheDir(context: Context): File {
    val directory = File(
      context.applicationContext.externalCacheDir,
      "BYZendeZoSDK/AppCache"
    )
    if (!directory.exists()) {
      directory.mkdirs()
    }
    return directory
  }

  // status: 1 downloading, 2 finished, 3 failed, 4 paused
  fun showDownloadNotification(
    context: Context,
    progress: Int,
    appInfo: SelfDspAppInfo,
    status: Int
  ) {
    // The same URL hash is used below as both the notification id and the PendingIntent request
    // codes, so each download keeps one notification that is updated in place.
    val notificationManager =
      context.getSystemService("notification") as NotificationManager
    val remoteViews = RemoteViews(
      context.packageName,
      R.layout.byadu_download_notification
    )
    var foundIcon = false
    // The icon is set only if its bitmap has already been fetched; otherwise the resource below is
    // used.
    appInfo.appIconUrl?.let { url ->
      icons[url]?.let {
        remoteViews.setImageViewBitmap(R.id.left_icon, it)
        foundIcon = true
      }
    }
    if (!foundIcon) {
      remoteViews.setImageViewResource(R.id.left_icon, 2131165376)
    }
    appInfo.appname?.let { setTextOrHide(remoteViews, R.id.notification_title, it) }
    // The bar stays visible while paused, so it keeps the last progress drawn in state 1.
    if (status == 1 || status == 4) {
      remoteViews.setViewVisibility(R.id.progress_bar, View.VISIBLE)
    } else {
      remoteViews.setViewVisibility(R.id.progress_bar, View.GONE)
    }
    when (status) {
      1 -> {
        remoteViews.setProgressBar(R.id.progress_bar, 100, progress, false)
        // With no known size the text is a plain percentage. Otherwise bytes become MB, e.g.
        // 52428800 bytes at progress 40 gives 20.00MB/50.00MB.
        val totalBytes = appInfo.appSize
        val progressText =
          if (totalBytes == null || totalBytes <= 0L) {
            "下载进度：${progress}%"
          } else {
            val downloadedMb = totalBytes * progress / 100.0 / (1024.0 * 1024.0)
            val totalMb = totalBytes.toDouble() / (1024.0 * 1024.0)
            String.format("%.2fMB/%.2fMB", downloadedMb, totalMb)
          }
        setTextOrHide(remoteViews, R.id.content_text, progressText + "  下载中")
        setTextOrHide(remoteViews, R.id.btn_action, "暂停")
        remoteViews.setViewVisibility(R.id.btn_action, View.VISIBLE)
        // The file name matches the one startAppDownload gives the target APK, e.g. appname "Foo"
        // with versionName "1.2" gives "Foo1.2.apk". If versionName is null, versionCode is used
        // instead.
        val intent = Intent(context, AppDownLoadReceiver::class.java).apply {
          action = "action_pause"
          putExtra("key_url", appInfo.fileUrl)
          putExtra(
            "key_name",
            "${appInfo.appname}${appInfo.versionName ?: appInfo.versionCode ?: ""}.apk"
          )
        }
        remoteViews.setOnClickPendingIntent(
          R.id.btn_action,
          PendingIntent.getBroadcast(context, appInfo.fileUrl?.hashCode() ?: 10001, intent, 201326592)
        )
      }

      // In the finished state the button is hidden, so installing goes through the notification
      // body's contentIntent, whose action is "action_install" for this status.
      2 -> {
        setTextOrHide(remoteViews, R.id.content_text, "下载完成, 请点击安装")
        setTextOrHide(remoteViews, R.id.btn_action, "安装")
        remoteViews.setViewVisibility(R.id.btn_action, View.GONE)
        val intent = Intent(context, AppDownLoadReceiver::class.java).apply {
          action = "action_install"
          putExtra("key_url", appInfo.fileUrl)
          putExtra(
            "key_name",
            "${appInfo.appname}${appInfo.versionName ?: appInfo.versionCode ?: ""}.apk"
          )
        }
        remoteViews.setOnClickPendingIntent(
          R.id.btn_action,
          PendingIntent.getBroadcast(context, appInfo.fileUrl?.hashCode() ?: 10003, intent, 201326592)
        )
      }

      // setTextOrHide makes the button visible here because its text is non-empty.
      3 -> {
        setTextOrHide(remoteViews, R.id.content_text, "下载失败, 请点击重试")
        setTextOrHide(remoteViews, R.id.btn_action, "重试")
        val intent = Intent(context, AppDownLoadReceiver::class.java).apply {
          action = "action_continue"
          putExtra("key_url", appInfo.fileUrl)
          putExtra(
            "key_name",
            "${appInfo.appname}${appInfo.versionName ?: appInfo.versionCode ?: ""}.apk"
          )
        }
        remoteViews.setOnClickPendingIntent(
          R.id.btn_action,
          PendingIntent.getBroadcast(context, appInfo.fileUrl?.hashCode() ?: 10004, intent, 201326592)
        )
      }

      // Paused: the button broadcasts the same continue action as the retry in the failed state.
      4 -> {
        setTextOrHide(remoteViews, R.id.content_text, "已为您暂停下载, 请点击继续下载")
        setTextOrHide(remoteViews, R.id.btn_action, "继续")
        remoteViews.setViewVisibility(R.id.btn_action, View.VISIBLE)
        val intent = Intent(context, AppDownLoadReceiver::class.java).apply {
          action = "action_continue"
          putExtra("key_url", appInfo.fileUrl)
          putExtra(
            "key_name",
            "${appInfo.appname}${appInfo.versionName ?: appInfo.versionCode ?: ""}.apk"
          )
        }
        remoteViews.setOnClickPendingIntent(
          R.id.btn_action,
          PendingIntent.getBroadcast(context, appInfo.fileUrl?.hashCode() ?: 10002, intent, 201326592)
        )
      }
    }
    // Below API 26 there are no channels. From 26 on, the low-importance channel is created each
    // time; recreating an existing channel does not duplicate it.
    val builder =
      if (Build.VERSION.SDK_INT < 26) {
        NotificationCompat.Builder(context)
      } else {
        notificationManager.createNotificationChannel(
          NotificationChannel("byadu_download", "下载", NotificationManager.IMPORTANCE_LOW)
        )
        NotificationCompat.Builder(context, "byadu_download")
      }
    // The notification body opens TranslucentActivity. Its action is "action_install" only in the
    // finished state and "action_other" in all other states.
    val contentIntent = PendingIntent.getActivity(
      context,
      appInfo.fileUrl?.hashCode() ?: 10001,
      Intent(context, TranslucentActivity::class.java).apply {
        action = if (status == 2) "action_install" else "action_other"
        putExtra("key_url", appInfo.fileUrl)
        putExtra(
          "key_name",
          "${appInfo.appname}${appInfo.versionName ?: appInfo.versionCode ?: ""}.apk"
        )
      },
      201326592
    )
    // This flag feeds setAutoCancel, so tapping dismisses the notification only in the finished or
    // failed state, and only below API 31.
    val onlyAlertOnce = status != 1 && status != 4 && Build.VERSION.SDK_INT < 31
    val notification =
      builder.setSmallIcon(2131165389)
        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        .setOngoing(status == 1)
        .setAutoCancel(onlyAlertOnce)
        .setOnlyAlertOnce(true)
        .setWhen(System.currentTimeMillis())
        .setCustomContentView(remoteViews)
        .setContentIntent(contentIntent)
        .build()
    val notificationId = appInfo.fileUrl?.hashCode() ?: 0
    // When the user has disabled notifications, nothing is posted and the update is dropped.
    if (notificationManager.areNotificationsEnabled()) {
      notificationManager.notify(notificationId, notification)
    }
  }

  /**
   * status works as a countdown of one-minute delays: each positive value reschedules itself with
   * status - 1. installApk passes 3, so ButtonTextUpdater runs about three minutes later, and only
   * if notifications are enabled at that moment.
   */
  fun postNotification(context: Context, status: Int, url: String) {
    if (status > 0) {
      MainThread.postDelayed({ postNotification(context, status - 1, url) }, 60000L)
      return
    }
    val notificationManager =
      context.getSystemService("notification") as NotificationManager
    if (notificationManager.areNotificationsEnabled()) {
      MainThread.post(ButtonTextUpdater(context, 0, url))
    }
  }

  fun startAppDownload(context: Context, adInfo: SelfDspAd) {
    // compareAndSet makes sure the process-wide observer is registered only once, however many ads
    // start downloads.
    if (lifecycleObserverAdded.compareAndSet(false, true)) {
      ProcessLifecycleOwner.get().lifecycle.addObserver(AdDialogLifecycleObserver())
    }
    appContext = context.applicationContext
    val appInfo = adInfo.dspAdInfo?.appInfo
    // An ad without a file URL is ignored without any error.
    val downloadUrl = appInfo?.fileUrl ?: return
    adInfoByUrl[downloadUrl] = adInfo
    val cacheDirectory = getAppCacheDir(context.applicationContext)
    val targetFile = File(
      cacheDirectory,
      "${appInfo.appname}${appInfo.versionName ?: appInfo.versionCode ?: ""}.apk"
    )
    // An APK from an earlier completed download is installed directly, with no new download and no
    // notification.
    if (targetFile.exists()) {
      installApk(context.applicationContext, targetFile, downloadUrl)
      return
    }
    appInfo.appIconUrl?.let { iconUrl ->
      ImageFetcher.fetch(iconUrl) { icon -> icon?.let { icons[iconUrl] = it } }
    }
    downloadApk(context.applicationContext, downloadUrl, targetFile)
    // From API 33, posting notifications needs a runtime permission. It can only be requested when
    // the caller passed an Activity; otherwise the download runs without visible notifications.
    if (Build.VERSION.SDK_INT >= 33) {
      val notificationManager =
        context.getSystemService("notification") as NotificationManager
      if (!notificationManager.areNotificationsEnabled()) {
        (context as? Activity)?.requestPermissions(
          arrayOf("android.permission.POST_NOTIFICATIONS"),
          0
        )
      }
    }
  }

  fun installApk(context: Context, apkFile: File, url: String) {
    if (!apkFile.exists()) {
      return
    }
    // The APK is accepted when there is no ad record, or when the ad has neither an MD5 nor a
    // bundle name. With an MD5, the lower-cased hex digest of the whole file must match. Without
    // an MD5, the archive's package name must equal the bundle. Any exception during the check
    // rejects the file.
    val isVerified =
      try {
        val adInfo = adInfoByUrl[url]
        if (adInfo == null) {
          AdLogHolder.logger.log(Log.INFO, "adInfoHashMap is null")
          true
        } else {
          val expectedMd5 =
            adInfo.dspAdInfo?.appInfo?.fileMd5?.lowercase(Locale.ROOT)
          if (expectedMd5 == null || expectedMd5.length == 0) {
            val bundle = adInfoByUrl[url]?.dspAdInfo?.appInfo?.bundle
            if (bundle != null) {
              val apkInfo =
                context.packageManager.getPackageArchiveInfo(apkFile.path, 1)
              apkInfo?.packageName == bundle
            } else {
              true
            }
          } else {
            // The whole file is read into memory to hash it, so memory use grows with the APK
            // size.
            val apkBytes = apkFile.readBytes()
            val actualMd5 = MessageDigest.getInstance("MD5").digest(apkBytes).joinToString("") { "%02x".format(it) }
            if (expectedMd5 != actualMd5) {
              AdLogHolder.logger.log(Log.INFO, "The md5 of apk is incorrect")
            }
            expectedMd5 == actualMd5
          }
        }
      } catch (e: Exception) {
        AdLogHolder.logger.log(Log.INFO, "verify apk exception: $e")
        false
      }
    if (!isVerified) {
      return
    }
    try {
      // The authority must match a FileProvider declared in the manifest under this package name
      // plus ".byadu.BYFileProvider"; otherwise getUriForFile throws and the catch below only
      // logs.
      val apkUri =
        FileProvider.getUriForFile(
          context,
          context.applicationContext.applicationInfo.packageName + ".byadu.BYFileProvider",
          apkFile
        )
      // NEW_TASK is needed because the context may be the application context. The read grant lets
      // the installer open the content URI.
      context.startActivity(
        Intent(Intent.ACTION_VIEW).apply {
          setDataAndType(apkUri, "application/vnd.android.package-archive")
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
      )
      // Install-start tracking fires after the installer is launched, not after installation
      // completes. It sends a GET to each startInstall URL and a report of the ad, click and
      // request data.
      adInfoByUrl[url]?.let { selfDspAd ->
        selfDspAd.dspAdInfo?.monitor?.startInstall?.let {
          it.forEach { url -> ApiClient.get(url.toString()) }
        }
        selfDspAd.adData.monitor?.let { requestInfoCollector ->
          requestInfoCollector.addEvent("installStart")
          requestInfoCollector.addAid(selfDspAd.adData.adId)
          requestInfoCollector.addPro("dsp")
          requestInfoCollector.addShowArea(selfDspAd.adData.clickRect)
          requestInfoCollector.addClickPoints(selfDspAd.adData.adListener?.clickPoints)
          requestInfoCollector.addClickId(selfDspAd.adData.adListener?.clickId)
          requestInfoCollector.addBidPrice(selfDspAd.adData.index)
          requestInfoCollector.addRequestId(selfDspAd.adRequest.requestId)
          requestInfoCollector.addStateCode(
            selfDspAd.adRequest.stateCode,
            selfDspAd.adRequest.chanceId
          )
          requestInfoCollector.report()
        }
      }
      // This schedules the delayed update about three minutes after the installer opens.
      postNotification(context, 3, url)
    } catch (e: Exception) {
      AdLogHolder.logger.log(Log.INFO, "start install exception: $e")
    }
  }

  /**
   * A URL with no recorded DownloadState is ignored. Otherwise the state becomes 4, which
   * DownloadRunner shares, and the update is posted on the main thread.
   */
  fun pauseDownload(context: Context, url: String) {
    val downloadState = downloadStates[url]
    if (downloadState != null) {
      downloadState.state = 4
      MainThread.post(ButtonTextUpdater(context, 1, url))
    }
  }

  fun downloadApk(context: Context, url: String, targetFile: File) {
    val appInfo = adInfoByUrl[url]?.dspAdInfo?.appInfo ?: return
    if (targetFile.exists()) {
      installApk(context.applicationContext, targetFile, url)
      return
    }
    // temporary file the download is written to before it becomes the target file
    val tempFile = File(targetFile.path + ".tem")
    // Download-start tracking is reported only when no partial ".tem" file exists, so resuming a
    // paused or failed download does not report it again.
    if (!tempFile.exists()) {
      adInfoByUrl[url]?.let { selfDspAd ->
        selfDspAd.dspAdInfo?.monitor?.startDownload?.let {
          it.forEach { url -> ApiClient.get(url.toString()) }
        }
        selfDspAd.adData.monitor?.let { requestInfoCollector ->
          requestInfoCollector.addEvent("downloadStart")
          requestInfoCollector.addAid(selfDspAd.adData.adId)
          requestInfoCollector.addPro("dsp")
          requestInfoCollector.addShowArea(selfDspAd.adData.clickRect)
          requestInfoCollector.addClickPoints(selfDspAd.adData.adListener?.clickPoints)
          requestInfoCollector.addClickId(selfDspAd.adData.adListener?.clickId)
          requestInfoCollector.addBidPrice(selfDspAd.adData.index)
          requestInfoCollector.addRequestId(selfDspAd.adRequest.requestId)
          requestInfoCollector.addStateCode(
            selfDspAd.adRequest.stateCode,
            selfDspAd.adRequest.chanceId
          )
          requestInfoCollector.report()
        }
      }
    }
    // Both refs are shared with the progress callback across its calls; the int starts at -1 and
    // the long at 0.
    val skipButtonIgnoreHelper = Ref.IntRef().apply { element = -1 }
    val toggleLambda = Ref.LongRef()
    val downloadProgressCallback =
      DownloadProgressCallback(
        skipButtonIgnoreHelper,
        toggleLambda,
        url,
        context,
        appInfo
      )
    val downloadCompleteCallback =
      DownloadCompleteCallback(
        tempFile,
        targetFile,
        url,
        context,
        appInfo
      )
    val searchClickLambda = Ref.ObjectRef<DownloadState?>()
    val state = downloadStates[url]
    searchClickLambda.element = state
    // A URL already in state 1 is running, so a second start is ignored. A paused or failed state
    // is reused and set back to 1, which resumes into the same temp file.
    if (state == null) {
      val newState = DownloadState()
      searchClickLambda.element = newState
      downloadStates[url] = newState
    } else if (state.state == 1) {
      return
    }
    (searchClickLambda.element as DownloadState).state = 1
    DownloadRunner.start(url, tempFile, searchClickLambda.element!!, downloadProgressCallback, downloadCompleteCallback)
  }

  /**
   * Empty text hides the view instead of showing a blank field.
   */
  fun setTextOrHide(remoteViews: RemoteViews, viewId: Int, text: String) {
    if (!TextUtils.isEmpty(text)) {
      remoteViews.setTextViewText(viewId, text)
      remoteViews.setViewVisibility(viewId, View.VISIBLE)
    } else {
      remoteViews.setViewVisibility(viewId, View.GONE)
    }
  }

  fun isAppInstalled(context: Context, url: String): Boolean {
    val packageName =
      adInfoByUrl[url]?.dspAdInfo?.appInfo?.bundle ?: return false
    // Both calls throw when the package is unknown, so a normal return means it is installed. Each
    // positive check sends the completeInstall tracking URLs again.
    try {
      if (Build.VERSION.SDK_INT >= 30) {
        context.packageManager.getInstallSourceInfo(packageName)
      } else {
        @Suppress("DEPRECATION")
        context.packageManager.getInstallerPackageName(packageName)
      }
      adInfoByUrl[url]?.dspAdInfo?.monitor?.completeInstall?.forEach { ApiClient.get(it.toString()) }
      return true
    } catch (e: Exception) {
      AdLogHolder.logger.log(Log.INFO, "check install exception: $e")
      return false
    }
  }
}
