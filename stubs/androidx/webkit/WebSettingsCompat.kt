// Stand-in: androidx.webkit WebViewFeature and WebSettingsCompat (served only as an AAR): force-dark through the
// platform WebSettings.
package androidx.webkit

import android.webkit.WebSettings

object WebViewFeature {
    const val FORCE_DARK = "FORCE_DARK"
    const val FORCE_DARK_STRATEGY = "FORCE_DARK_STRATEGY"

    @JvmStatic
    fun isFeatureSupported(feature: String): Boolean = feature == FORCE_DARK
}

object WebSettingsCompat {
    const val FORCE_DARK_OFF = 0
    const val FORCE_DARK_AUTO = 1
    const val FORCE_DARK_ON = 2
    const val DARK_STRATEGY_WEB_THEME_DARKENING_ONLY = 1

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setForceDark(settings: WebSettings, forceDarkMode: Int) {
        settings.forceDark = forceDarkMode
    }

    /** The platform WebSettings has no strategy (isFeatureSupported says so): nothing to set. */
    @JvmStatic
    fun setForceDarkStrategy(settings: WebSettings, strategy: Int) {}
}
