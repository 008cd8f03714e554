package app.zendezo.net

import java.net.URLEncoder

/** One report to the server: its [path] and the parameters sent as its query, in the order they were added. */
class DownloadTask(val path: String) {
    private val params = LinkedHashMap<String, String>()

    fun addParam(name: String, value: String?) {
        params[name] = value ?: ""
    }

    /** The report's address on the server the `cytelor.server` setting names. */
    fun build(): String = (System.getProperty("cytelor.server") ?: "http://localhost") + path + "?" +
        params.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
}
