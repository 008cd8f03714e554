/*
 * Acts as a tap handler that ignores the tapped position, hides the software keyboard when a
 * controller exists, then clears focus.
 */
package app.cytelor.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearFocusHandler(
    private val liveData: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val mode: Int
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        liveData?.hide()
        focusManager.clearFocus() 
    }
}
