// Stand-in: part of the local replacement server (see LocalServer.kt).
package localserver

import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Event and crash reports: GETs whose query carries the report; kept in [events] and [crashes]. Also the update
 * check and report (POST JSON) and the APK download, from data/update/ (latest.json and the file it names).
 */
object ReportRoutes {
    /** The query of each event report received (s1, a0..a74, r3..r53), newest last. */
    val events = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()
    /** The query of each crash report received (a4 holds the crash log), newest last. */
    val crashes = java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>()

    fun install(server: LocalServer) {
        server.route("/report/event") { req, exchange -> accept(req, "a1", events, exchange) }
        server.route("/report/crash") { req, exchange -> accept(req, "a4", crashes, exchange) }
        // monitor reports of items and ads (ReportSender): their macros must have been filled
        server.route("/report/item") { req, exchange -> monitor(req, exchange) }
        server.route("/report/ads") { req, exchange -> monitor(req, exchange) }
        server.route("/update/check") { req, exchange -> checkUpdate(server, req, exchange) }
        server.route("/update/report") { req, exchange ->
            val deliverId = field(req.body, "deliverId")
            val known = deliverId == field(LocalServer.data("update/latest.json"), "deliverId")
            LocalServer.respond(exchange, 200, if (known) """{"code":2000,"msg":"ok","data":{}}""" else """{"code":4004,"msg":"unknown deliverId $deliverId"}""")
        }
        server.route("/update/apk/") { req, exchange ->
            val bytes = LocalServer.data("update/" + req.path.substringAfterLast('/')).toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/vnd.android.package-archive")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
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

    private fun monitor(req: LocalServer.Request, exchange: com.sun.net.httpserver.HttpExchange) {
        val unfilled = req.query.filterValues { it.startsWith("__") && it.endsWith("__") }.keys
        if (unfilled.isEmpty()) LocalServer.respond(exchange, 200, """{"code":2000,"msg":"ok"}""")
        else LocalServer.respond(exchange, 200, """{"code":4001,"msg":"unfilled ${unfilled.joinToString()}"}""")
    }

    /** The latest version's info with the address and MD5 of its file; the app compares the versions. */
    private fun checkUpdate(server: LocalServer, req: LocalServer.Request, exchange: com.sun.net.httpserver.HttpExchange) {
        if (field(req.body, "app").isEmpty() || field(req.body, "version").isEmpty()) {
            LocalServer.respond(exchange, 200, """{"code":4001,"msg":"missing app or version"}""")
            return
        }
        val latest = LocalServer.data("update/latest.json")
        val file = field(latest, "file")
        val bytes = LocalServer.data("update/$file").toByteArray()
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        val host = req.headers["Host"] ?: "localhost"
        LocalServer.respond(exchange, 200, """{"code":2000,"msg":"ok","data":{"fileUrl":"http://$host/update/apk/$file",""" +
            """"fileMd5":"$md5","fileSize":${bytes.size},"deliverId":${field(latest, "deliverId")},"version":"${field(latest, "version")}",""" +
            """"description":"${field(latest, "description")}","isForceUpdate":${field(latest, "isForceUpdate")}}}""")
    }

    /** A top-level value of a JSON object, as text ("" when absent or not JSON). */
    private fun field(json: String, name: String): String = runCatching {
        kotlinx.serialization.json.Json.parseToJsonElement(json).jsonObject[name]?.jsonPrimitive?.content
    }.getOrNull().orEmpty()
}
