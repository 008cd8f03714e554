/*
 * Holds a skip button's percentage, which can be set only once. When the percentage is above zero,
 * it binds a TouchTracker built with this controller as the button's touch listener.
 */
package app.ads3

import android.util.Log
import android.view.View
import app.zendezo.download.AdLogHolder
import app.zendezo.download.TouchTracker
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 跳过按钮百分比控制器，[setSkipPercent] 设定百分比后以 [View.setOnTouchListener] 为按钮绑定触摸处理器。
 */
class SkipPercentController(
    val button: View,
) {
    /** 确保 setSkipPercent 只生效一次。 */
    val initialized = AtomicBoolean(false)

    /** 跳过百分比，取值范围 [0, 100]，为 0 时不绑定触摸处理器。 */
    var skPercent = 0

    var dismissed = false

    /**
     * 初始化跳过百分比。
     */
    fun setSkipPercent(skPercent: Int) {
        if (!initialized.compareAndSet(false, true)) return
        AdLogHolder.logger.log(Log.VERBOSE, "setup skPercent: $skPercent")
        // Values are clamped to 0..100: 150 becomes 100, and -5 becomes 0, which binds no
        // listener.
        this.skPercent = skPercent.coerceIn(0, 100)

        if (this.skPercent > 0) {
            val touchTracker = TouchTracker(this, 1)
            button.setOnTouchListener(touchTracker)
        }
    }
}
