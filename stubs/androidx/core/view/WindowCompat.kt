// Stand-in: androidx.core.view.WindowCompat and WindowInsetsControllerCompat (androidx.core, Android only): the
// window's decor fitting and the light/dark look of its system bars, over the platform's own calls.
package androidx.core.view

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

object WindowCompat {
    @JvmStatic
    fun getInsetsController(window: Window, view: View) = WindowInsetsControllerCompat(window, view)

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows)
        } else {
            val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            val ui = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = if (decorFitsSystemWindows) ui and flags.inv() else ui or flags
        }
    }
}

@Suppress("DEPRECATION")
class WindowInsetsControllerCompat(private val window: Window, private val view: View) {
    var isAppearanceLightStatusBars: Boolean
        get() = light(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        set(value) = setLight(value, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

    var isAppearanceLightNavigationBars: Boolean
        get() = light(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        set(value) = setLight(value, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)

    private fun light(appearance: Int, flag: Int): Boolean =
        if (Build.VERSION.SDK_INT >= 30) (window.insetsController?.systemBarsAppearance ?: 0) and appearance != 0
        else window.decorView.systemUiVisibility and flag != 0

    private fun setLight(light: Boolean, appearance: Int, flag: Int) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.setSystemBarsAppearance(if (light) appearance else 0, appearance)
        } else {
            val ui = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = if (light) ui or flag else ui and flag.inv()
        }
    }
}
