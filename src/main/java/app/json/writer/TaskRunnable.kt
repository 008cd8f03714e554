/*
 * Carries a task number and three untyped slots; `run` switches on the number and casts each slot
 * to the type that branch expects. The branches cover a deep-link request, fetching and delivering
 * a response, reacting to a finished APK download, matching a newly installed package against
 * downloads, scheduling the install queue, and delivering results or errors. Other branches gather
 * ad images and hand them to image or download listeners. Image work moves from kind 6 to kind 7:
 * kind 6 sorts URLs into cached bitmaps, failures and downloads, then either queues kind 7 at once
 * or starts downloads with `DownloadTask`. The creator must fill the slots with the types the
 * chosen kind casts to, or `run` throws `ClassCastException`.
 */
package app.json.writer

import app.ads.AdErrorCode
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import async.ResultCallback
import buffers.ByteSource
import com.pellaren.sdk.zendezo.api.AdFailException
import com.bytedance.sdk.component.utils.wp
import com.ss.android.socialbase.downloader.a.gk
import com.ss.android.socialbase.downloader.e.dl
import com.ss.android.socialbase.downloader.i.z
import downloader.AppContext
import downloader.AppInfo
import downloader.JsonArrayWrapper
import downloadevents.DownloadEventListener
import net.jalvovia.HttpRequest
import imaging.ImageCallback
import app.zendezo.download.ImageLoader
import app.zendezo.download.ReportUtils
import install.InstallConfig
import install.InstallQueue
import install.InstallQueueHolder
import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicInteger
import listeners.DownloadStatusListener
import logging.ErrorReporter
import mainthread.MainThread
import material.ImageInfo
import material.LoadImageRequest
import adcache.NativeModelWrapper
import network.HttpClient2
import org.json.JSONObject
import receivers.PackageReceiver
import app.ad.ErrorCallback
import tasks.PostInstallTask
import threading.Callback
import tracking.DownloadDispatcher
import tracking.DownloadTask
import tracking.InstallTracker
import utils.CoroutineUtils

class TaskRunnable : Runnable {

    /**
     * Picks the branch `run` takes; numbers with no branch of their own notify download listeners.
     */
    @JvmField
    val kind: Int

    /**
     * Each slot's meaning depends on `kind`; the cast in the matching branch is the only place its
     * type is fixed.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    val tertiary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?, tertiary: Any?) {
        // Stores the arguments in the order given.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /** Same fields, with the first argument taken as [secondary] and the last as [primary]. */
    constructor(kind: Int, secondary: Any?, tertiary: Any?, primary: Any?, flag: Boolean) {
        // `flag` is not stored. `TaskRunnable(7, request, bitmaps, failures, false)` yields
        // secondary = request, tertiary = bitmaps and primary = failures, which is the layout kind
        // 7 reads.
        this.kind = kind
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
    }

    override fun run() {
        when (kind) {
            // Builds the deep-link request body and posts it as JSON through
            // `AppContext.httpExecutor` together with a callback object. Hosts switch on the
            // client's failure count: 0 to 2 use the first host, 3 or more use the second.
            0 -> {
                val client = primary as HttpClient2
                val nativeModel = secondary as NativeModelWrapper
                // Falls back to the second host after three failures
                val url = (if ((client.failureCount as AtomicInteger).get() < 3) "https://apps.bytesfield.com" else "https://apps.bytesfield-b.com") + "/customer/api/app/deep_link"
                val json = JSONObject()
                try {
                    json.put("download_url", nativeModel.z())
                    json.put("package_name", nativeModel.gc())
                    json.put("call_scene", 50)
                    json.put("sender_package_name", AppContext.getContext().packageName)
                    // Creates an `AppInfo` with a null version when none exists, so the `!!` on
                    // the next read cannot fail.
                    if (AppContext.appInfo == null) {
                        val info = AppInfo()
                        info.version = null
                        AppContext.appInfo = info
                    }
                    json.put("sender_version", AppContext.appInfo!!.version as String?)
                    json.put("store", 4)
                } catch (e: Exception) {
                    // A failed `put` is only reported; the request is still sent with whatever
                    // fields were set.
                    ErrorReporter.reportError(true, "param build error")
                }
                // Encoded as UTF-8, which matches the declared content type.
                val data  = json.toString().toByteArray()
                AppContext.httpExecutor.z(url, data, "application/json; charset=utf-8", 0, OnTextChangeLambda(client, nativeModel, tertiary as JsonBufferWriter?, url, data, 0))
            }
            // Fetches with the request and hands the result to the wrapper. Any throwable,
            // including one raised inside `onResponse`, reaches `onFailure`, wrapped in
            // `IOException` if needed.
            1 -> {
                val callback = tertiary as JsonArrayWrapper
                val httpRequest = secondary as HttpRequest?
                try {
                    callback.onResponse((primary as ByteSource?)!!.fetch(httpRequest))
                } catch (e: Throwable) {
                    callback.onFailure(httpRequest, if (e is IOException) e else IOException(e))
                }
            }
            // Returns quietly when the downloaded file is missing. Otherwise it reports status 3
            // to the status listener and the install callback, if present. The package name is
            // empty when there is no context or the APK can't be parsed.
            2 -> {
                val download = secondary as dl
                try {
                    val file = File(download.kb(), download.gz())
                    if (!file.exists()) {
                        return
                    }
                    try {
                        val context: Context? = com.ss.android.socialbase.downloader.downloader.dl.xl()
                        val packageInfo: PackageInfo? = if (context != null) CoroutineUtils.parseApkInfo(download, file) else null
                        val packageName = if (context != null && packageInfo != null) packageInfo.packageName else ""
                        val statusListener = tertiary as DownloadStatusListener?
                        if (statusListener != null) {
                            val id = download.e()
                            download.oz()
                            statusListener.onStatus(id, 3)
                        }
                        val installCallback = primary as gk?
                        installCallback?.z(3, download, packageName, "")
                        return
                    } catch (e: Exception) {
                        // Errors are only logged, so a failing listener stops the branch without
                        // rethrowing.
                        wp.z(e)
                    }
                } catch (e: Exception) {
                    wp.z(e)
                }
            }
            // Handles an install broadcast; the package name is the data URI's scheme-specific
            // part. It walks the APK-type downloads and acts on the first one that matches, then
            // returns, so each broadcast handles at most one download.
            3 -> {
                val context = tertiary as Context
                val dataUri = (secondary as Intent).data
                if (dataUri != null) {
                    val packageName = dataUri.schemeSpecificPart
                    if (InstallConfig.getInstance().listener != null) {
                        InstallTracker.getInstance().onInstalled(packageName)
                    }
                    val downloads = com.ss.android.socialbase.downloader.downloader.e.g(context).g("application/vnd.android.package-archive")
                    if (downloads != null) {
                        for (download in downloads) {
                            if (download != null && !TextUtils.isEmpty(packageName)) {
                                // Without a matching package name, the APK or the recorded extras must match the installed package
                                if (TextUtils.isEmpty(download.x()) || packageName != download.x()) {
                                    // Downloads without a file name cannot be checked and are
                                    // skipped.
                                    if (TextUtils.isEmpty(download.gz())) continue
                                    val appContext = com.ss.android.socialbase.downloader.downloader.dl.xl() ?: continue
                                    try {
                                        val apkFile = File(download.kb(), download.gz())
                                        if (apkFile.exists()) {
                                            wp.a("AppDownloadUtils", "isPackageNameEqualsWithApk fileName:" + download.gz() + " apkFileSize：" + apkFile.length() + " fileUrl：" + download.uy())
                                            val apkInfo = CoroutineUtils.parseApkInfo(download, apkFile)
                                            if (apkInfo == null || apkInfo.packageName != packageName) {
                                                continue
                                            }
                                            val versionCode = apkInfo.versionCode
                                            val installed: PackageInfo? = try {
                                                appContext.packageManager.getPackageInfo(packageName, CoroutineUtils.packageInfoFlags())
                                            } catch (e: PackageManager.NameNotFoundException) {
                                                null
                                            }
                                            if (installed == null || versionCode != installed.versionCode) {
                                                continue
                                            }
                                        } else {
                                            if (!z.z(download.e()).z("install_callback_error")) {
                                                continue
                                            }
                                            val apkPackageName = com.ss.android.socialbase.downloader.pf.m.z(download.rg().get("extra_apk_package_name"), null as String?)
                                            val apkVersionCode = com.ss.android.socialbase.downloader.pf.m.z(download.rg().get("extra_apk_version_code"), 0)
                                            if (apkPackageName == null || TextUtils.isEmpty(apkPackageName) || apkPackageName != packageName) {
                                                continue
                                            }
                                            val installed: PackageInfo? = try {
                                                appContext.packageManager.getPackageInfo(packageName, CoroutineUtils.packageInfoFlags())
                                            } catch (e: PackageManager.NameNotFoundException) {
                                                null
                                            }
                                            if (installed == null) {
                                                continue
                                            }
                                            if (apkVersionCode != installed.versionCode) {
                                                continue
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Any error while checking skips only this download; the
                                        // loop continues with the next.
                                        wp.z(e)
                                        continue
                                    }
                                }
                                // For the matched download: sends event 9 to its install callback
                                // when that passes the check, updates its notification, and
                                // advances the install queue when `install_queue_enable` equals 1.
                                val installCallback = com.ss.android.socialbase.downloader.downloader.e.g(context).fo(download.e())
                                if (installCallback != null && com.ss.android.socialbase.downloader.pf.m.m(installCallback.z())) {
                                    installCallback.z(9, download, packageName, "")
                                }
                                val notification = com.ss.android.socialbase.downloader.notification.g_2.z().gc(download.e())
                                if (notification != null) {
                                    notification.z(null, false)
                                }
                                if (z.z(download.e()).z("install_queue_enable", 0) == 1) {
                                    val queue = InstallQueueHolder.instance
                                    if (!TextUtils.isEmpty(packageName)) {
                                        queue.processNext()
                                    }
                                }
                                ((primary as PackageReceiver).handler as Handler).postDelayed(PostInstallTask(download), 1000L)
                                return
                            }
                        }
                    }
                }
            }
            // Scheduling passes `false` as the last argument; `tertiary` may be null.
            4 -> (primary as InstallQueue).schedule(secondary as Context, tertiary as Int?, false)
            // Delivers the outcome of an image batch on the main thread. With no failures, it
            // reports "1" and needs a brand logo, taken from the downloaded bitmaps or loaded from
            // the slot. Without a logo it posts an error. The main image may still be null.
            7 -> {
                val failures = primary as LinkedHashMap<*, *>
                val request = secondary as LoadImageRequest
                val bitmaps = tertiary as LinkedHashMap<String, Bitmap?>
                val requestMillis = request.requestMillis
                val adSlot = request.adSlot
                val originalAd = request.originalAd
                val placementId = originalAd.placementId as String?
                val context = request.context
                val listener = request.listener
                val pairBrandUrl = request.brandUrl
                val pairImageUrl = request.imageUrl
                val baseAdInfo = adSlot.baseAdInfo
                // Time since the request, in milliseconds: a request at 1000 finishing at 1350
                // reports "350".
                val elapsed = System.currentTimeMillis() - requestMillis
                if (failures.isEmpty()) {
                    val requestId = baseAdInfo.request.requestId
                    ReportUtils.sendReport("1", null, requestId, 1005, baseAdInfo.request.adp, baseAdInfo.adId, placementId, elapsed.toString())
                    var brandLogo: Bitmap? = bitmaps[pairBrandUrl]
                    if (brandLogo == null) {
                        brandLogo = adSlot.loadBrandLogo(context)
                        if (brandLogo == null) {
                            val error = AdFailException(AdErrorCode.LoadMaterialFail, "get brand logo image fail", null)
                            MainThread.post(ErrorCallback(null as ImageInfo?, listener, error))
                            return
                        }
                    }
                    MainThread.post(
                        ErrorCallback(ImageInfo(bitmaps, originalAd, brandLogo, bitmaps[pairImageUrl]), listener, null)
                    )
                    return
                }
                val requestId2 = baseAdInfo.request.requestId
                ReportUtils.sendReport("0", null, requestId2, 1005, baseAdInfo.request.adp, baseAdInfo.adId, placementId, elapsed.toString())
                // The failure map can hold null values. The first non-null throwable becomes the
                // cause; if all are null, the cause is null.
                val iterator = failures.entries.iterator()
                var error: Throwable? = null
                while (iterator.hasNext()) {
                    error = iterator.next().value as Throwable?
                    if (error != null) break
                }
                MainThread.post(
                    ErrorCallback(null as ImageInfo?, listener, AdFailException(AdErrorCode.LoadMaterialFail, "download material fail", error))
                )
                return
            }
            // Starts loading the URL on the shared `Callback` executor, reporting to the given
            // image callback.
            8 -> (primary as ImageLoader).loadImage(secondary as String?, Callback.getInstance(), tertiary as ImageCallback?)
            9 -> (secondary as ImageCallback).onFailure(tertiary as String?, primary as Throwable?)
            10 -> (secondary as ImageCallback).onLoaded(tertiary as String?, primary as Bitmap?)
            // An error takes priority; the result in `tertiary` is passed on only when there is no
            // error, and it may be null.
            5 -> {
                val error = primary as Throwable?
                val callback = secondary as ResultCallback
                if (error != null) {
                    callback.onError(error)
                } else {
                    callback.onResult(tertiary)
                }
            }
            // Sorts each URL into one of three groups. A URL with no cache file fails, a cached
            // file that decodes keeps its bitmap, and anything else goes to download. The
            // `TreeSet` keeps the pending URLs sorted and without duplicates.
            6 -> {
                val imageLoader = primary as ImageLoader
                val imageUrls = secondary as LinkedHashSet<*>
                val request = tertiary as LoadImageRequest?
                val adImageInfo = LinkedHashMap<String, Bitmap>()
                val failMaterials = LinkedHashMap<String, Exception>()
                val downloadTasks = TreeSet<String>()
                for (imageUrl in imageUrls as Set<String>) {
                    val file = imageLoader.cacheFileFor(imageUrl)
                    if (file == null) {
                        failMaterials[imageUrl] = Exception(androidx.compose.runtime.s.D("get image file fail for: ", imageUrl))
                        continue
                    }
                    val bitmap = ImageLoader.decodeFile(file)
                    if (bitmap != null) {
                        adImageInfo[imageUrl] = bitmap
                        continue
                    }
                    downloadTasks.add(imageUrl)
                }
                if (downloadTasks.isEmpty()) {
                    // The argument order places the failures in `primary` and the bitmaps in
                    // `tertiary`, as kind 7 expects.
                    Callback.getInstance().execute(TaskRunnable(7, request, adImageInfo, failMaterials, false))
                } else {
                    for (url2 in downloadTasks) {
                        // Every download shares the same pending set and result maps through its
                        // `DownloadTask`.
                        imageLoader.loadImage(url2, imageLoader.executor as Callback?, DownloadTask(imageLoader, downloadTasks, adImageInfo, failMaterials, request))
                    }
                }
            }
            else -> {
                // Notifies every registered listener with the download and status, whether it is
                // held directly or through a `SoftReference`. References that have been cleared
                // are skipped.
                val status = tertiary as String?
                val download = secondary as dl?
                for (next in (primary as DownloadDispatcher).listeners) {
                    when (next) {
                        is DownloadEventListener -> next.z(download, status)
                        is SoftReference<*> -> {
                            if (next.get() is DownloadEventListener) {
                                (next.get() as DownloadEventListener).z(download, status)
                            }
                        }
                    }
                }
            }
        }
    }
}
