package app.zendezo.download

import android.view.MotionEvent
import android.view.View
import app.ads3.SkipPercentController
import kotlin.random.Random

/**
 * Touch handler of the SDK's views; [type] 1: the skip button of a [SkipPercentController] takes in each tap with a
 * chance of skPercent in a hundred (the tap does not skip) until one tap gets through.
 */
class TouchTracker(private val target: Any, private val type: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (type != 1) return false
        val controller = target as SkipPercentController
        if (event.action == MotionEvent.ACTION_DOWN) {
            controller.dismissed = controller.dismissed || Random.nextInt(100) >= controller.skPercent
        }
        return !controller.dismissed
    }
}
