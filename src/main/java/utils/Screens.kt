package utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.WindowManager
import com.pellaren.sdk.zendezo.widgets.WidgetSize

/** The screen's size in dp. */
fun Context.widgetSizeOf(): WidgetSize = resources.displayMetrics.let {
    WidgetSize(it.widthPixels / it.density, it.heightPixels / it.density)
}

fun Context.toPx(dp: Float): Float = dp * resources.displayMetrics.density

/** Whether the activity's window hides the status bar. */
fun Context.isFullScreen(): Boolean =
    ((this as? Activity)?.window?.attributes?.flags ?: 0) and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

val Activity.isLandscape: Boolean
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/** [value] dp in whole pixels. */
fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density + 0.5F).toInt()

/** The screen's size in pixels. */
val Context.widgetSize: WidgetSize
    get() = resources.displayMetrics.let { WidgetSize(it.widthPixels, it.heightPixels) }
