/*
 * Runs a main-thread refresh of the download UI for one APK URL, using the ad record that
 * DownloadNotifier.adInfoByUrl holds for it. Type 0 reposts the notification at 100 in mode 2. Any
 * other type also relabels the dialog's download button in pendingNotifications to "继续下载" and then
 * posts mode 4.
 */
package app.zendezo.download

import android.content.Context
import app.binding.AppDetailBinding

class ButtonTextUpdater(
    private val context: Context,
    private val type: Int,
    private val apkUrl: String,
) : Runnable {

    override fun run() {
        when (type) {
            // 0.更新下载进度
            0 -> {
                // No notification is shown when the URL has no ad record or the record has no app
                // info.
                val appInfo = DownloadNotifier.adInfoByUrl[apkUrl]?.dspAdInfo?.appInfo
                appInfo?.let {
                    DownloadNotifier.showDownloadNotification(
                        context,
                        100,
                        it,
                        2
                    )
                }
            }
            // 1.更新为继续下载按钮
            else -> {
                val appInfo = DownloadNotifier.adInfoByUrl[apkUrl]?.dspAdInfo?.appInfo
                // The cast to AppDetailBinding? lets null through when no dialog is registered for
                // this URL, so the relabel is skipped.
                val binding = DownloadNotifier.pendingNotifications[apkUrl] as AppDetailBinding?

                binding?.btnDownload?.text = "继续下载"
                appInfo?.let {
                    DownloadNotifier.showDownloadNotification(
                        context,
                        100,
                        it,
                        4
                    )
                }
            }
        }
    }
}
