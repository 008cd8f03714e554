/*
 * Runs when a download ends. On success (no error and state 2) it renames the temp file to the
 * target, sets the UI to 100%, requests the completion monitor URLs and sends a downloadSuccess
 * report. It then installs at once if auto-install is on and the app is in the foreground;
 * otherwise notification permission and adClickFlag decide between installing now and parking the
 * file. On pause or failure it updates the button and notification on the main thread.
 */
package app.zendezo.download

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAppInfo
import java.io.File
import app.binding.AppDetailBinding
import app.zendezo.net.ApiClient
import app.zendezo.thread.MainThread

class DownloadCompleteCallback(
    private val tempFile: File,
    private val targetFile: File,
    private val apkUrl: String,
    private val context: Context,
    private val appInfo: SelfDspAppInfo,
) : (DownloadState, Throwable?) -> Unit {

    override fun invoke(downloadStatus: DownloadState, e: Throwable?) {
        // Stays 1 when there is no ad record; otherwise it is replaced by the ad JSON's
        // dl_install, which also falls back to 1 when the key is absent.
        var autoInstall = 1
        if (e == null && downloadStatus.state == 2) {

            // renameTo reports failure by returning false rather than throwing; the UI is still
            // set to 100%, and success is checked only for the auto-install path.
            val success = tempFile.renameTo(targetFile)
            MainThread.post(ButtonTextUpdater(context, 0, apkUrl))

            val adController = DownloadNotifier.adInfoByUrl[apkUrl]
            if (adController != null) {
                val adRequest = adController.adRequest
                autoInstall = adController.adData.getAdJson().json.optInt("dl_install", 1)

                // 上报下载监测-这里不需要检测结果
                adController.dspAdInfo?.monitor?.completeDownload?.forEach { ApiClient.get(it.toString()) }

                // The success report carries the ad id, click area and points, bid index and
                // request identifiers from the ad record.
                adController.adData.monitor?.let {
                    it.addEvent("downloadSuccess")
                    it.addAid(adController.adData.adId)
                    it.addPro("dsp")
                    it.addShowArea(adController.adData.clickRect)
                    it.addClickPoints(adController.adData.adListener?.clickPoints)
                    it.addClickId(adController.adData.adListener?.clickId)
                    it.addBidPrice(adController.adData.index)
                    it.addRequestId(adRequest.requestId)
                    it.addStateCode(adRequest.stateCode, adRequest.chanceId)
                    it.report()
                }
            }

            // 是否自动安装
            if (success && autoInstall == 1) {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processes = am.runningAppProcesses
                // Installs only when a running process named after this package has foreground
                // importance; the return then skips the notification branch.
                if (processes != null && processes.any {
                        it.processName == context.packageName &&
                                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    }) {
                    DownloadNotifier.installApk(context.applicationContext, targetFile, apkUrl)
                    return
                }
            }

            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as android.app.NotificationManager

            // With notifications enabled nothing more happens here. With them disabled,
            // adClickFlag chooses between installing now and parking the file and URL for
            // PendingInstallRunnable type 0.
            if (!notificationManager.areNotificationsEnabled()) {
                if (DownloadNotifier.adClickFlag) {
                    DownloadNotifier.installApk(context.applicationContext, targetFile, apkUrl)
                } else {
                    DownloadNotifier.cacheDir = targetFile
                    DownloadNotifier.lastDownloadUrl = apkUrl
                }
            }
        } else {
            // Only states 4 and 3 are handled; any other state that comes with an error does
            // nothing.
            when (downloadStatus.state) {
                // 暂停
                4 -> {
                    MainThread.post(ButtonTextUpdater(context, 1, apkUrl))
                }
                // 失败
                3 -> {
                    // A failure relabels the button to "重新下载" and posts notification mode 3 with
                    // progress 0.
                    MainThread.post {
                        (DownloadNotifier.pendingNotifications[apkUrl] as AppDetailBinding?)?.btnDownload?.text = "重新下载"
                        DownloadNotifier.showDownloadNotification(context, 0, appInfo, 3)
                    }
                }
            }
        }
    }
}
