/*
 * Loads chat messages for the given text through HomeViewModel, taking older messages when mode is
 * 0 and the regular load for any other value.
 */
package app.cytelor.ui

import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope

internal class StartupSuspendAction(
    private val mode: Int, // 0 -> loadOlderMessages, else loadMessages
    private val viewModel: HomeViewModel,
    private val text: String
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Any nonzero mode, negative included, takes the loadMessages branch.
        if (mode == 0) {
            viewModel.loadOlderMessages(text)
        } else {
            viewModel.loadMessages(text)
        }
    }
}
