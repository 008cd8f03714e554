/*
 * Logs the load id, then resumes a suspended download with a successful DownloadResult built from
 * the finished file's path and load id.
 */
package app.download2

import app.activation.LogTags
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DownloadSuccessListener(private val continuation: Continuation<Result<DownloadResult>>) :
    Function2<String, Long, Unit> {
    override fun invoke(
        path: String,
        loadId: Long
    ) {
        LogTags.mainTag.d {
            "onLoadSuccess, $loadId"
        }
        continuation.resume(Result.success(DownloadResult(path, loadId)))
    }

}
