/*
 * Acts on the dialog's download button according to the URL's current DownloadState. States 0, 3
 * and 4 close the dialog, show a toast and start downloadApk into apkFile; state 1 pauses and
 * state 2 installs the finished file. On Android 13 and later, starting a download also asks the
 * hosting Activity for notification permission when notifications are off.
 */
package app.zendezo.download

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAppInfo
import java.io.File
import kotlin.jvm.internal.Ref

class DownloadClickListener(
    private val apkUrl: String,
    private val binding: Ref.ObjectRef<AlertDialog?>,
    private val context: Context,
    private val appInfo: SelfDspAppInfo,
    private val apkFile: File,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // getOrPut stores a new state in the shared map on the first click, so later clicks and
        // the download callbacks for this URL see the same entry.
        val status = DownloadNotifier.downloadStates.getOrPut(apkUrl) { DownloadState() }!!

        when (status.state) {
            // DownloadCompleteCallback treats 3 as failure and 4 as pause, so a failed or paused
            // download goes through the same path as a fresh start.
            0,
            3,
            4 -> {

                // 关闭弹窗
                binding.element?.dismiss()

                // 显示下载 Toast
                Toast.makeText(
                    context.applicationContext,
                    "${appInfo.appname}开始下载",
                    Toast.LENGTH_SHORT
                ).show()

                // 开始下载
                DownloadNotifier.downloadApk(
                    context.applicationContext,
                    apkUrl,
                    apkFile
                )

                // Android 13+ 通知权限检查
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Download work uses the application context, but this lookup uses the
                    // listener's own context.
                    val notificationManager = context.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as android.app.NotificationManager

                    // The request is made only while notifications are disabled; its request code
                    // 0 comes back in the Activity's onRequestPermissionsResult.
                    if (!notificationManager.areNotificationsEnabled()) {
                        // 请求通知权限
                        val activity = view.context as? Activity
                        // When the clicked view's context is not an Activity, the as? cast yields
                        // null and no request is made.
                        activity?.requestPermissions(
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            0
                        )
                    }
                }
            }

            // This is the running state, so a click pauses the download.
            1 -> {
                // 暂停下载
                DownloadNotifier.pauseDownload(context.applicationContext, apkUrl)
            }

            // Install uses apkFile, which DownloadCompleteCallback fills by renaming the temp
            // file.
            2 -> {
                // 下载成功 -> 立即安装
                DownloadNotifier.installApk(context.applicationContext, apkFile, apkUrl)
            }
        }
    }
}
