/*
 * Holds one queued report; retryCount changes in place across retries.
 */
package app.activation

data class ReportTask(
    val url: String,
    val method: ReportMethod,
    var retryCount: Int = 0,
    val traceId: String = java.util.UUID.randomUUID().toString(),
    val createTime: Long = System.currentTimeMillis()
)
