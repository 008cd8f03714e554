/*
 * Pairs a downloaded file's path with its numeric id as an immutable value.
 */
package app.download2

data class DownloadResult(
    val path: String,
    val id: Long
)
