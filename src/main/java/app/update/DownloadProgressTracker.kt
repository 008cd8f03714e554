/*
 * Polls the system DownloadManager once a second for one download id and turns its status row into
 * callbacks: fractional progress while the download runs, onSuccess with the local URI when it
 * completes, and onFailure when it fails, is missing or stays stalled. After the success or
 * failure callback, onDone is called and pollingActive is cleared, which ends the loop, and run
 * then removes the id from DownloadRegistry.downloads. run resets all four fields when it starts,
 * so state lasts only for the current call. It suspends between polls, so it must be called from a
 * coroutine.
 */
package app.update

import android.app.DownloadManager
import android.content.Context
import kotlinx.coroutines.delay
import java.util.concurrent.TimeoutException

class DownloadProgressTracker(
    private val context: Context,
    private val downloadId: Long,
    private val onFailure: (Throwable) -> Unit,
    private val onDone: () -> Unit,
    private val onProgress: (Float) -> Unit,
    private val onSuccess: (String, Long) -> Unit,
) {
    /**
     * startTime and timeoutMillis set the stall window: a download that has not reached RUNNING
     * within 30 seconds of run starting is cancelled.
     */
    private var startTime: Long = 0
    private var pollingActive = false
    private var startedRef = false
    private var timeoutMillis = 0L

    suspend fun run() {
        startTime = System.currentTimeMillis()
        timeoutMillis = 30_000L
        startedRef = false
        pollingActive = true

        while (pollingActive) {
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)

            try {
                // A null cursor or an empty result means DownloadManager has no row for the id,
                // and the else branch treats that as a failure.
                if (cursor != null && cursor.moveToFirst()) {
                    val status =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    when (status) {
                        DownloadManager.STATUS_RUNNING -> {
                            startedRef = true
                            val totalColumn =
                                cursor.getColumnIndex(
                                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                                )
                            val bytesColumn =
                                cursor.getColumnIndex(
                                    DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                                )
                            // The total size is not positive until the server reports a length, so
                            // progress is only sent once the total is known.
                            val total = cursor.getLong(totalColumn)
                            if (total > 0L) {
                                val download =
                                    cursor.getLong(bytesColumn)
                                // The integer percent is computed first and then scaled to 0..1:
                                // 512 of 2048 bytes gives 25, which is sent as 0.25f. Multiplying
                                // by 100 before dividing keeps precision that integer division
                                // would otherwise lose.
                                val progress =
                                    ((download * 100) / total).toInt()
                                if (!startedRef && progress > 0) {
                                    startedRef = true
                                }
                                onProgress(progress / 100.0f)
                            }
                            pollingActive = true
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            val localUri =
                                cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))!!
                            onSuccess(localUri, downloadId)
                            onDone()
                            pollingActive = false
                        }
                        DownloadManager.STATUS_FAILED -> {
                            val reason =
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                            onFailure(DownloadRegistry.errorForReason(reason))
                            onDone()
                            pollingActive = false
                        }
                        // Paused and pending downloads keep polling, and these are the states the
                        // stall timeout checks.
                        DownloadManager.STATUS_PAUSED,
                        DownloadManager.STATUS_PENDING,
                        -> {
                            pollingActive = true
                        }
                        else -> pollingActive = false
                    }
                } else {
                    val error =
                        IllegalStateException("Download task with ID $downloadId not found.")
                    onFailure(error)
                    onDone()
                    pollingActive = false
                }
            } finally {
                // The cursor is closed in finally, so it is released even if a callback throws.
                cursor?.close()
            }

            if (pollingActive) {
                val now = System.currentTimeMillis()
                // Only a download that never reached RUNNING counts as stuck. Once it has started,
                // no time limit applies.
                val isStuck =
                    !startedRef &&
                        (now - startTime > timeoutMillis)
                if (isStuck) {
                    val timeoutError =
                        TimeoutException(
                            "Download did not start within ${timeoutMillis / 1000} seconds. (Stuck in pending)"
                        )
                    onFailure(timeoutError)
                    onDone()
                    val downloadManager =
                        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // Removing the id cancels the queued download in the system, so it cannot
                    // start later after failure has already been reported.
                    downloadManager.remove(downloadId)
                    pollingActive = false
                }
            }

            // The delay also runs after a terminal state, so run returns about one second after
            // the final callback.
            delay(1000L)
        }

        // This runs after the loop ends, whether it ended in success, failure, a missing row or a
        // timeout.
        DownloadRegistry.downloads.remove(downloadId)
    }
}
