package app.zendezo.net

import app.ads.SdkConfig2
import app.zendezo.download.AdLogHolder
import app.zendezo.thread.MainThread
import com.pellaren.sdk.zendezo.request.EmptyContentException
import com.pellaren.sdk.zendezo.request.InvalidCodeException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * One call to the SDK's server: a JSON body built by [addParams], its answer read into [responseClass] (constructed from
 * the answer's JSON object, and [tag] when set). [encrypted] bodies go out AES-encrypted with the app's token.
 */
class ApiRequest<T>(val url: String, val responseClass: Class<T>) {
    var tag: Any? = null
    var headers: Map<String, String> = emptyMap()
    var encrypted = false
    private val params = ArrayList<(JSONObject) -> Unit>()

    fun addParams(builder: (JSONObject) -> Unit) {
        params += builder
    }

    fun body(): String {
        val json = JSONObject()
        params.forEach { it(json) }
        return if (encrypted) SdkConfig2.encrypt(json.toString()) else json.toString()
    }

    override fun toString(): String = "ApiRequest($url)"
}

/** The headers each call carries: which app asks, and with which SDK. */
object RequestHeaders {
    @JvmStatic
    fun create(): Map<String, String> = mapOf("appId" to SdkConfig2.appId, "sdkVersion" to "1.6.2")
}

/** The SDK's HTTP client; its server's address comes from the `cytelor.server` setting. */
object ApiClient {
    val baseUrl: String get() = (System.getProperty("cytelor.server") ?: "http://localhost") + "/byadunion/"

    private val executor = Executors.newCachedThreadPool { Thread(it, "byadunion-http").apply { isDaemon = true } }

    /** Calls the server on this thread; a code other than 0 throws [InvalidCodeException]. */
    @Throws(Exception::class)
    fun <T> execute(request: ApiRequest<T>): T {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.setRequestProperty("Content-Type", if (request.encrypted) "text/plain" else "application/json")
            request.headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            connection.outputStream.use { it.write(request.body().toByteArray()) }
            val text = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
                ?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            if (text.isBlank()) throw EmptyContentException(request)
            val json = JSONObject(text)
            val code = json.getInt("code")
            if (code != 0) throw InvalidCodeException(code, json.optString("msg", ""))
            val tag = request.tag
            return if (tag == null) request.responseClass.getConstructor(JSONObject::class.java).newInstance(json)
            else request.responseClass.getConstructor(JSONObject::class.java, tag.javaClass).newInstance(json, tag)
        } finally {
            connection.disconnect()
        }
    }

    /** Calls the server in the background and hands the result to [callback] on the main thread. */
    fun <T> enqueue(request: ApiRequest<T>, callback: (Result<T>) -> Unit) {
        executor.execute {
            val result = runCatching { execute(request) }
            result.exceptionOrNull()?.let { AdLogHolder.logger.warn("$request fail: $it") }
            MainThread.post { callback(result) }
        }
    }

    /** Calls [url] with a GET in the background (a monitor event, a report); a failure is only logged. */
    fun get(url: String) {
        executor.execute {
            runCatching {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.responseCode.also { connection.disconnect() }
            }.onFailure { AdLogHolder.logger.warn("get $url fail: $it") }
        }
    }
}
