// Stand-in: part of the local replacement server (see LocalServer.kt).
package localserver

/** Event and crash reports: GETs whose query carries the report; kept in [events] and [crashes]. */
object ReportRoutes {
    /** The query of each event report received (s1, a0..a74, r3..r53), newest last. */
    val events = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()
    /** The query of each crash report received (a4 holds the crash log), newest last. */
    val crashes = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()

    fun install(server: LocalServer) {
        server.route("/report/event") { req, exchange -> accept(req, "a1", events, exchange) }
        server.route("/report/crash") { req, exchange -> accept(req, "a4", crashes, exchange) }
    }

    // A report is taken when it names its kind (s1) and carries its main field; else it is refused.
    private fun accept(req: LocalServer.Request, field: String, into: MutableList<Map<String, String>>, exchange: com.sun.net.httpserver.HttpExchange) {
        val missing = listOf("s1", field).filter { req.query[it].isNullOrEmpty() }
        if (missing.isNotEmpty()) {
            LocalServer.respond(exchange, 200, """{"code":4001,"msg":"missing ${missing.joinToString()}"}""")
            return
        }
        into += req.query
        LocalServer.respond(exchange, 200, """{"code":2000,"msg":"ok"}""")
    }
}
