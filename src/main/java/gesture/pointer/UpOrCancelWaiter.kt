/*
 * Returns Compose's waitForUpOrCancellation result unchanged: the up change, or null when the
 * press is cancelled.
 */
package gesture.pointer

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

internal suspend fun AwaitPointerEventScope.awaitUpOrCancel(): PointerInputChange? {
    return waitForUpOrCancellation()
}
