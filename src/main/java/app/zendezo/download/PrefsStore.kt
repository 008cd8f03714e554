/*
 * Result callbacks with empty bodies, plus a static helper that writes a string to the shared
 * SharedPreferences, doing nothing until prefs has been set.
 */
package app.zendezo.download

import android.content.SharedPreferences
import android.graphics.Bitmap

class PrefsStore : ImageLoaderStore {
    companion object {
        @JvmField
        var prefs: SharedPreferences? = null

        @JvmStatic
        fun putPref(key: String?, value: String?) {
            prefs?.let { p ->
                p.edit().let {
                    it.putString(key, value)
                    it.apply()
                }
            }
        }
    }

    override fun onFailed(url: String, e: Throwable?) {
    }

    override fun onLoaded(url: String, bitmap: Bitmap?) {
    }
}
