// Stand-in: the local replacement for the servers Cytelor and its ad SDK call (none can be had). It answers on this
// machine from the request and the data files beside it; each area's routes live in their own file here.
package localserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

object LocalServer {
    /** The setting that points the app's and the SDK's base addresses at this server. */
    const val PROPERTY = "cytelor.server"

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
    )

    /** What the server received, newest last. */
    val received = CopyOnWriteArrayList<Request>()

    private val routes = LinkedHashMap<String, (Request, HttpExchange) -> Unit>()
    private var server: HttpServer? = null
    private var lastPort = 0

    /** Serves [path] (and any path under it) with [handler]; the longest matching path wins. */
    fun route(path: String, handler: (Request, HttpExchange) -> Unit) {
        routes[path] = handler
    }

    /**
     * Starts the server on [port] (0 = any free port; a restart comes back on the port it had, where the app's
     * addresses still point), sets [PROPERTY] and returns the base address.
     */
    @Synchronized
    fun start(port: Int = lastPort): String {
        server?.let { return baseUrl(it) }
        AppRoutes.install(this)
        ReportRoutes.install(this)
        SdkRoutes.install(this)
        val http = HttpServer.create(InetSocketAddress("localhost", port), 0)
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "local-server").apply { isDaemon = true } }
        http.createContext("/") { exchange -> dispatch(exchange) }
        http.start()
        server = http
        lastPort = http.address.port
        return baseUrl(http).also { System.setProperty(PROPERTY, it) }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun baseUrl(http: HttpServer) = "http://localhost:${http.address.port}"

    private fun dispatch(exchange: HttpExchange) {
        exchange.use {
            val uri = exchange.requestURI
            val request = Request(
                exchange.requestMethod,
                uri.path,
                parseQuery(uri.rawQuery),
                exchange.requestHeaders.mapValues { it.value.joinToString(",") },
                exchange.requestBody.readBytes().toString(Charsets.UTF_8),
            )
            received += request
            val handler = routes.entries.filter { uri.path.startsWith(it.key) }.maxByOrNull { it.key.length }?.value
            try {
                if (handler == null) respond(exchange, 404, """{"code":404,"msg":"no route ${uri.path}"}""")
                else handler(request, exchange)
            } catch (e: Exception) {
                runCatching { respond(exchange, 500, """{"code":500,"msg":"${e.message}"}""") }
            }
        }
    }

    fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { part ->
            val i = part.indexOf('=')
            val key = if (i < 0) part else part.substring(0, i)
            val value = if (i < 0) "" else part.substring(i + 1)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    fun respond(exchange: HttpExchange, status: Int, body: String, contentType: String = "application/json") {
        val bytes = body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "$contentType; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /** A data file shipped beside the server (stubs/localserver/data/). */
    fun data(name: String): String =
        LocalServer::class.java.getResourceAsStream("/localserver/data/$name")!!.readBytes().toString(Charsets.UTF_8)
}
