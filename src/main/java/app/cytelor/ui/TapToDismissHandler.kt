/*
 * Pointer-input handler that waits for taps and passes each one to a ClearFocusHandler built from
 * the keyboard controller, focus manager and mode.
 */
package app.cytelor.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class TapToDismissHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val mode: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps suspending until the pointer input is cancelled.
        return detectTapGestures(onTap = ClearFocusHandler(keyboardController, focusManager, mode))
    }

}
