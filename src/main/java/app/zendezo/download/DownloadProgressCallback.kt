/*
 * Throttles progress updates for one download. lastPercent and lastTime are shared refs that
 * persist across calls, and the UI is refreshed on the main thread only when the percentage has
 * changed and more than a second has passed.
 */
package app.zendezo.download

import android.content.Context
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAppInfo
import kotlin.jvm.internal.Ref
import app.binding.AppDetailBinding
import app.zendezo.thread.MainThread

class DownloadProgressCallback(
    private val lastPercent: Ref.IntRef,
    private val lastTime: Ref.LongRef,
    private val apkUrl: String,
    private val context: Context,
    private val appInfo: SelfDspAppInfo,
) : (DownloadState, Long, Long) -> Unit {

    override fun invoke(downloadStatus: DownloadState, downloadedBytes: Long, totalBytes: Long) {
        // For example, 2,500,000 of 10,000,000 bytes gives 25.0, which becomes 25. With totalBytes
        // 0 the division yields NaN or infinity, which toInt turns into 0 or Int.MAX_VALUE.
        val percent = (downloadedBytes * 100.0 / totalBytes).toInt()

        if (lastPercent.element != percent) {
            val currentTime = System.currentTimeMillis()
            // A change that arrives within the second is dropped, not queued: 25% followed by 26%
            // 400 ms later leaves the UI at 25% until a later call passes the gap.
            if (currentTime - lastTime.element > 1000) {
                lastPercent.element = percent
                lastTime.element = System.currentTimeMillis()
                // percent is a local val, so the posted lambda shows this call's value.
                MainThread.post {
                    (DownloadNotifier.pendingNotifications[apkUrl] as AppDetailBinding?)?.btnDownload?.text = "$percent%"
                    DownloadNotifier.showDownloadNotification(context, percent, appInfo, 1)
                }
            }
        }
    }
}
