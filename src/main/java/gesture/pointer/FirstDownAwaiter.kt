package gesture.pointer

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Waits for [doubleTapMinTimeMillis] for the next down event, ignoring previous and up events.
 *
 * @return The value of the next down after [doubleTapMinTimeMillis] has passed
 */
internal suspend fun AwaitPointerEventScope.awaitFirstDownAfterDoubleTapDelay(firstDown: PointerInputChange): PointerInputChange {
    // The deadline counts from the first down, e.g. a down at 1000 ms with a 40 ms minimum skips
    // any down before 1040 ms.
    val doubleTapDelay = firstDown.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
    var inputChange: PointerInputChange
    do {
        inputChange = awaitFirstDown()
    } while (inputChange.uptimeMillis < doubleTapDelay)
    return inputChange
}
