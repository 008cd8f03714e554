package app.zendezo.json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.URL

/** Reads the fields of one JSON object of a server answer; a required field that is missing or empty throws. */
class JsonDataReader(@JvmField val json: JSONObject) {

    @Throws(JSONException::class)
    fun getNonEmptyString(key: String): String {
        val value = json.getString(key)
        if (value.isEmpty()) throw JSONException("$key is empty")
        return value
    }

    @Throws(JSONException::class)
    fun getObject(key: String): JsonDataReader = JsonDataReader(json.getJSONObject(key))

    fun optReader(key: String): JsonDataReader? = json.optJSONObject(key)?.let { JsonDataReader(it) }

    fun optionalArray(key: String): JsonArrayWrapper? = json.optJSONArray(key)?.let { JsonArrayWrapper(it) }

    override fun toString(): String = json.toString()
}

class JsonArrayWrapper(@JvmField val value: JSONArray) {
    fun toUrlList(): List<URL> = (0 until value.length()).mapNotNull { runCatching { URL(value.getString(it)) }.getOrNull() }
}
