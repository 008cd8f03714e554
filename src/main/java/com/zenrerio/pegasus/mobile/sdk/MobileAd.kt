package com.zenrerio.pegasus.mobile.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.zendezo.download.AdLogHolder
import com.zenrerio.pegasus.mobile.store.AdType
import org.json.JSONObject
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.Executors

/** One backend image ad, ready to show: its kind, its image and where a tap on it goes. */
class AdInfo(val type: AdType, val image: Bitmap, val link: String)

fun interface GetAdCallback {
    /** [adInfo] is null when there is no backend ad of the kinds asked for. */
    fun onGetAdComplete(adInfo: AdInfo?)
}

/**
 * The backend ads the SDK shows when its server has none for an adp and allows them (getAds' bgFlag): image ads from
 * the backend's list, each image checked against its MD5 checksum. [AdType.None] ads suit any slot.
 */
class MobileAd private constructor() {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "pegasus-mobile-ad").apply { isDaemon = true } }

    /** Answers on a background thread with the first ad of [types] (in their order) whose image loads. */
    fun getAdInfo(context: Context?, types: List<AdType>, callback: GetAdCallback) {
        executor.execute {
            val info = runCatching { find(types) }.onFailure { AdLogHolder.logger.warn("backend ad for $types fail: $it") }
            callback.onGetAdComplete(info.getOrNull())
        }
    }

    private fun find(types: List<AdType>): AdInfo? {
        val base = System.getProperty("cytelor.server") ?: "http://localhost"
        val list = JSONObject(URL("$base/pegasus/ads").readText()).getJSONArray("data")
        val ads = (0 until list.length()).map { list.getJSONObject(it) }
        for (type in types) {
            for (ad in ads.filter { AdType.parse(it.optString("type")) == type }) {
                val bytes = URL(ad.getString("material-url")).readBytes()
                val checksum = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
                if (!checksum.equals(ad.getString("checksum"), true)) continue
                val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: continue
                return AdInfo(type, image, ad.getString("link"))
            }
        }
        return null
    }

    companion object {
        private val shared by lazy { MobileAd() }

        @JvmStatic
        fun getInstance(): MobileAd = shared
    }
}
