package app.activation

data class ReportTask(
    val url: String,
    val method: ReportMethod,
    var retryCount: Int = 0,
    val traceId: String = xc.u.t().toString(),
    val createTime: Long = d3.e.E()
)
