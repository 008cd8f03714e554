/*
 * Chooses what the conversation area shows. When showLoading is set, it shows a spinner if uiState
 * holds a LoadStates value, and otherwise an empty-data view with a retry action. When showLoading
 * is not set, it shows the full chat list. The class carries state holders, view models, callbacks
 * and the keyboard and focus handles. In the content branch, it passes them unchanged to
 * ConversationLazyContent.
 */
package app.cytelor.ui

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import components.emptyDataView
import app.activation.LoadStates
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.no_data_yet

/**
 * Passing MutableState holders instead of plain values keeps the shared state with the caller, and
 * the same instances reach ConversationLazyContent.
 */
internal class ConversationChatContent(
    private val showLoading: Boolean,
    private val appViewModel: AppViewModel,
    private val uiState: State<Any?>,
    private val chatTitle: String,
    private val enabled: Boolean,
    private val messages: State<Any?>,
    private val listState: State<Any?>,
    private val inputText: MutableState<String>,
    private val typing: State<Any?>,
    private val scope: CoroutineScope,
    private val sessionId: String,
    private val chatViewModel: HomeViewModel,
    private val onSend: (String) -> Unit,
    private val draft: String,
    private val onSelect: (Long) -> Unit,
    private val softKeyboard: SoftwareKeyboardController?,
    private val focus: FocusManager,
    private val expanded: MutableState<Boolean>,
    private val showMenu: MutableState<Boolean>,
    private val tempText: MutableState<String>,
    private val dialogOpen: MutableState<Boolean>,
    private val scrolled: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Both loading branches need showLoading, and the LoadStates type check alone separates
        // the spinner from the no-data view.
        if (showLoading && uiState.value is LoadStates) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The Box aligns to TopStart, but the align(Center) modifier on this 40 dp
                // indicator overrides that for this child only.
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(40.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.secondary,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                )
            }
        } else if (showLoading) {
            // The message comes from the generated compose resources, so its text follows the
            // current locale.
            emptyDataView(
                modifier = Modifier.fillMaxSize(),
                message = stringResource(Res.string.no_data_yet),
                onRetry = { appViewModel.retry() },
            )
        } else {
            // Providing null for LocalOverscrollFactory turns off the overscroll effect for
            // scrollable content inside this subtree.
            CompositionLocalProvider(LocalOverscrollFactory provides null) {
                // The arguments are positional and ordered differently from this class's fields,
                // so any change must keep them matching ConversationLazyContent's parameter order.
                ConversationLazyContent(
                    inputText,
                    expanded,
                    showMenu,
                    tempText,
                    dialogOpen,
                    scrolled,
                    messages,
                    listState,
                    typing,
                    focus,
                    softKeyboard,
                    scope,
                    appViewModel,
                    chatViewModel,
                    chatTitle,
                    sessionId,
                    draft,
                    onSend,
                    onSelect,
                    enabled
                )
            }
        }
    }

}
