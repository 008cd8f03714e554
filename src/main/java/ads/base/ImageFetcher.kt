package ads.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.zendezo.download.AdLogHolder
import app.zendezo.thread.MainThread
import java.net.URL
import java.util.concurrent.Executors

/** Loads ad images off the main thread and answers on it (null when the image cannot be had). */
object ImageFetcher {
    private val executor = Executors.newFixedThreadPool(2) { Thread(it, "byadu-image").apply { isDaemon = true } }

    fun fetch(url: String, callback: (Bitmap?) -> Unit) {
        executor.execute {
            val image = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }
                .onFailure { AdLogHolder.logger.warn("load image $url fail: $it") }.getOrNull()
            MainThread.post { callback(image) }
        }
    }
}
