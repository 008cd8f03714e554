/*
 * Renders the chat recommendation block as one lazy-list item. On each pass it reads the loading
 * and suggestion lists. It then builds or reuses a send action and a message action, which both
 * capture the same input, sheet, selection, list, view-model and focus objects. The two actions
 * are cached in remembered slots and rebuilt only when something they capture changes.
 * ChatRecommend gets the text, the streaming flag, both lists, both actions and a modifier sized
 * to the row width and list height.
 */
package app.cytelor.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor value is captured by the two actions except isStreaming, loadingState and
 * suggestionsState, which are only read and forwarded to ChatRecommend.
 */
class ConversationChatItem(
    private val inputState: MutableState<String>,
    private val showSheetState: MutableState<Boolean>,
    private val selectedMessage: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
    private val listVisibleState: MutableState<Boolean>,
    private val extraState: MutableState<*>,
    private val messagesState: State<*>,
    private val loadingState: State<List<*>?>,
    private val suggestionsState: State<List<*>?>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val appViewModel: AppViewModel,
    private val homeViewModel: HomeViewModel,
    private val inputText: String,
    private val conversationId: String,
    private val draftText: String,
    private val onSend: (String) -> Unit,
    private val onMessageAction: (String) -> Unit,
    private val isStreaming: Boolean
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The parameter named scope is the list-item scope and shadows the coroutine-scope property,
     * so the property is always reached as this.scope.
     */
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        var safeFlags = flags
        // If the caller left bits 6 empty, the change state of the item scope is computed here: 4
        // means it changed, 2 means it did not.
        if ((safeFlags and 6) == 0) {
            safeFlags = safeFlags or if (composer.changed(scope)) 4 else 2
        }
        // The first argument is false only when flags & 0x13 equals 18. Flags 0x12 give false,
        // which lets the composer skip to the else branch, while flags 2 give 2 and the body runs.
        if (composer.shouldExecute((safeFlags and 0x13) != 18, safeFlags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1990702350,
                    safeFlags,
                    -1,
                    "com.velbenia.app.cytelor.ui.ConversationChatView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:907)"
                )
            }
            // Both state values are read during composition, so a change to either one recomposes
            // this item.
            val loadingList = loadingState.value
            val suggestions = suggestionsState.value
            // The non-short-circuit or makes every changed() call run on every pass, which keeps
            // each slot in step; a single true forces a new send action.
            val sendChanged = composer.changed(inputState) or
                composer.changed(inputText) or
                composer.changed(messagesState) or
                composer.changedInstance(this.scope) or
                composer.changed(conversationId) or
                composer.changedInstance(homeViewModel) or
                composer.changed(onSend) or
                composer.changed(draftText) or
                composer.changedInstance(appViewModel) or
                composer.changed(onMessageAction) or
                composer.changed(keyboardController) or
                composer.changedInstance(focusManager)
            // Composer.Empty means the slot holds nothing yet, as on the first composition.
            var sendAction = composer.rememberedValue()
            if (sendChanged || sendAction === Composer.Empty) {
                sendAction = ConversationSendAction(
                    inputState,
                    showSheetState,
                    selectedMessage,
                    expandedState,
                    listVisibleState,
                    extraState,
                    messagesState,
                    focusManager,
                    keyboardController,
                    this.scope,
                    appViewModel,
                    homeViewModel,
                    inputText,
                    conversationId,
                    draftText,
                    onSend,
                    onMessageAction
                )
                composer.updateRememberedValue(sendAction)
            }
            // These are the same inputs in a different order, and each changed() call uses its own
            // slot, so the message action is rebuilt under the same conditions as the send action.
            val actionChanged = composer.changed(messagesState) or
                composer.changedInstance(this.scope) or
                composer.changed(inputState) or
                composer.changed(conversationId) or
                composer.changedInstance(homeViewModel) or
                composer.changed(onSend) or
                composer.changed(draftText) or
                composer.changedInstance(appViewModel) or
                composer.changed(onMessageAction) or
                composer.changed(keyboardController) or
                composer.changedInstance(focusManager) or
                composer.changed(inputText)
            var messageAction = composer.rememberedValue()
            if (actionChanged || messageAction === Composer.Empty) {
                messageAction = ConversationMessageAction(
                    showSheetState,
                    selectedMessage,
                    inputState,
                    expandedState,
                    listVisibleState,
                    extraState,
                    messagesState,
                    focusManager,
                    keyboardController,
                    this.scope,
                    appViewModel,
                    homeViewModel,
                    inputText,
                    conversationId,
                    draftText,
                    onSend,
                    onMessageAction
                )
                composer.updateRememberedValue(messageAction)
            }
            // with(scope) uses the LazyItemScope, which provides fillParentMaxHeight, so the block
            // fills the row width and the list's full height.
            val widthModifier = with(scope) {
                Modifier.fillMaxWidth().fillParentMaxHeight()
            }
            // Passing 0 as the flags gives ChatRecommend no change information from this caller,
            // so it compares its own arguments.
            HomePageKt.ChatRecommend(
                inputText,
                isStreaming,
                loadingList,
                suggestions,
                sendAction as Function2<*, *, *>,
                messageAction as Function1<*, *>,
                widthModifier,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On a skip, nothing is redrawn and the remembered actions stay as they are.
            composer.skipToGroupEnd()
        }
    }
}
