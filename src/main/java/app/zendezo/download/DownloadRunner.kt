package app.zendezo.download

import app.zendezo.thread.MainThread
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Downloads an app's file into [tempFile] on a background thread; on the main thread [onProgress] with the bytes so
 * far and the total, [onComplete] with the state it ended in (2 done, 3 failed, 4 paused by [DownloadNotifier.pauseDownload]).
 */
object DownloadRunner {
    private val executor = Executors.newCachedThreadPool { Thread(it, "byadu-download").apply { isDaemon = true } }

    fun start(
        url: String,
        tempFile: File,
        state: DownloadState,
        onProgress: (DownloadState, Long, Long) -> Unit,
        onComplete: (DownloadState, Throwable?) -> Unit,
    ) {
        executor.execute {
            val error = runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    val done = if (tempFile.exists()) tempFile.length() else 0L
                    if (done > 0) connection.setRequestProperty("Range", "bytes=$done-")
                    val append = done > 0 && connection.responseCode == HttpURLConnection.HTTP_PARTIAL
                    if (connection.responseCode >= 400) throw IllegalStateException("download $url: HTTP ${connection.responseCode}")
                    val total = (if (append) done else 0L) + connection.contentLengthLong
                    var read = if (append) done else 0L
                    connection.inputStream.use { input ->
                        java.io.FileOutputStream(tempFile, append).use { output ->
                            val buffer = ByteArray(16 * 1024)
                            while (state.state == 1) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                read += n
                                state.progress = read
                                MainThread.post { onProgress(state, read, total) }
                            }
                        }
                    }
                    if (state.state == 1) state.state = 2
                } finally {
                    connection.disconnect()
                }
            }.exceptionOrNull()
            if (error != null) state.state = 3
            MainThread.post { onComplete(state, error) }
        }
    }
}
