package app.update

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import errors.DownloadException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/** The DownloadManager downloads being watched, by download id. */
object DownloadRegistry {
    val downloads: MutableMap<Long, Job> = ConcurrentHashMap()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Follows download [id] until it ends: progress in percent, then the file's URI and id, or the error. */
    fun watchDownload(
        context: Context,
        id: Long,
        onFail: () -> Unit,
        onProgress: (Int) -> Unit,
        onSuccess: (String, Long) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        downloads.remove(id)?.cancel()
        val tracker = DownloadProgressTracker(
            context, id,
            onFailure = { onError(it); onFail() },
            onDone = {},
            onProgress = { onProgress((it * 100).toInt()) },
            onSuccess = onSuccess,
        )
        downloads[id] = scope.launch { tracker.run() }
    }

    /** Stops every watch and removes the update APKs left in the app's download folder. */
    fun clearRegistry(context: Context, onProgress: () -> Unit, onDone: () -> Unit) {
        downloads.values.forEach { it.cancel() }
        downloads.clear()
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.resolve("update")?.listFiles()?.forEach {
            it.delete()
            onProgress()
        }
        onDone()
    }

    fun errorForReason(reason: Int): DownloadException = DownloadException(
        reason,
        when (reason) {
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> "insufficient space"
            DownloadManager.ERROR_DEVICE_NOT_FOUND -> "storage not found"
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "file already exists"
            DownloadManager.ERROR_HTTP_DATA_ERROR, DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "http error"
            else -> "download failed"
        } + " ($reason)"
    )
}
