/*
 * Handles a tap on a locked chat-history item as a function object: a tap while busy is ignored;
 * otherwise, when ads are enabled, it marks itself busy and hands every state holder and the item
 * to claimReward, then hides the keyboard and clears focus.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import app.config.ApiConstants
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import app.specimen.chat.SimpleSpecimenChatHistory

internal class LockItemClickHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val isBusy: MutableState<Boolean>,
    private val homeViewModel: HomeViewModel,
    private val pendingFlag: MutableState<String>,
    private val scope: CoroutineScope,
    private val appViewModel: AppViewModel,
    private val lockedState: MutableState<Boolean>,
    private val navigatedState: MutableState<String>
) : (SimpleSpecimenChatHistory) -> Unit {
    override fun invoke(lockItem: SimpleSpecimenChatHistory) {
        // Drops taps that arrive while an earlier claim is running, before any keyboard or focus
        // change is made.
        if (isBusy.value) return

        if (ApiConstants.isAdEnabled()) {
            // Set before claimReward starts, so a second tap during its work returns early at the
            // check above.
            isBusy.value = true
            claimReward(pendingFlag, lockedState, navigatedState, isBusy, scope, appViewModel, homeViewModel, lockItem, true)
        }
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
