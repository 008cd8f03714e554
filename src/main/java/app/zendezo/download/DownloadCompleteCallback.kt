package app.zendezo.download

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import androidx.compose.foundation.text.j0_2
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAppInfo
import java.io.File
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import report.JsAction
import thread.Callback

class DownloadCompleteCallback(
    private val tempFile: File,
    private val targetFile: File,
    private val apkUrl: String,
    private val context: Context,
    private val appInfo: SelfDspAppInfo,
) : Lambda<Unit>(2), Function2<DownloadStatus, Throwable?, Unit> {

    override fun invoke(downloadStatus: DownloadStatus, e: Throwable?) {
        var autoInstall = 1
        if (e == null && downloadStatus.state == 2) {

            val success = tempFile.renameTo(targetFile)
            Callback.getInstance().post(DownloadEvent(
                0,
                context,
                appInfo,
                apkUrl
            ))

            val adController = DownloadNotifier.adInfoByUrl[apkUrl]
            if (adController != null) {
                val adRequest = adController.adRequest
                autoInstall = adController.config().json.optInt("dl_install", 1)

                // 上报下载监测-这里不需要检测结果
                adController.adInfo?.monitor?.completeDownload?.let {
                    JsAction.sendUrls(it)
                }

                adController.eventReporter?.let {
                    it.addEvent("downloadSuccess")
                    it.addAid(adController.aid)
                    it.addPro("dsp")
                    it.addShowArea(adController.showArea)
                    it.addClickPoints(adController.clickInfo?.points)
                    it.addClickId(adController.clickInfo?.clickId)
                    it.addBidPrice(adController.bidPrice)
                    it.addRequestId(adRequest.requestId)
                    it.addStateCode(adRequest.stateCode, adRequest.stateMessage)
                    it.sendMonitor()
                }
            }

            // 是否自动安装
            if (success && autoInstall == 1) {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processes = am.runningAppProcesses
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

            if (!notificationManager.areNotificationsEnabled()) {
                if (DownloadNotifier.adClickFlag) {
                    DownloadNotifier.installApk(context.applicationContext, targetFile, apkUrl)
                } else {
                    DownloadNotifier.cacheDir = targetFile
                    DownloadNotifier.lastDownloadUrl = apkUrl
                }
            }
        } else {
            when (downloadStatus.state) {
                // 暂停
                4 -> {
                    Callback.getInstance().post(DownloadEvent(
                        1,
                        context,
                        appInfo,
                        apkUrl
                    ))
                }
                // 失败
                3 -> {
                    val log = j0_2(downloadStatus, apkUrl, e, context, appInfo, targetFile, 1)
                    Callback.getInstance().post(log)
                }
            }
        }
    }
}
