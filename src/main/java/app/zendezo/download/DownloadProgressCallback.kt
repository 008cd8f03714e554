package app.zendezo.download

import android.content.Context
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAppInfo
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import thread.Callback

class DownloadProgressCallback(
    private val lastPercent: Ref.IntRef,
    private val lastTime: Ref.LongRef,
    private val apkUrl: String,
    private val context: Context,
    private val appInfo: SelfDspAppInfo,
) : Lambda<Unit>(3), Function3<DownloadStatus, Long, Long, Unit> {

    override fun invoke(downloadStatus: DownloadStatus, downloadedBytes: Long, totalBytes: Long) {
        val percent = (downloadedBytes * 100.0 / totalBytes).toInt()

        if (lastPercent.element != percent) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime.element > 1000) {
                lastPercent.element = percent
                lastTime.element = System.currentTimeMillis()
                Callback.getInstance().post(AdController(percent, context, appInfo, apkUrl))
            }
        }
    }
}
