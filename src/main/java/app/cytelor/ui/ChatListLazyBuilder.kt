/*
 * Fills a lazy list with a single entry whose content is a ConversationChatItem built from the
 * states, controllers, view models, identifiers and callbacks held here. LazyColumn calls invoke
 * with its LazyListScope when it needs the item list, and each call passes the same stored values
 * on unchanged.
 */
package app.cytelor.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Only carries values through to ConversationChatItem; this class reads and changes none of them.
 */
class ChatListLazyBuilder(
    val inputState: MutableState<*>,
    val draftState: MutableState<*>,
    val selectionState: MutableState<*>,
    val dialogState: MutableState<*>,
    val editingState: MutableState<*>,
    val pendingState: MutableState<*>,
    val listState: State<*>,
    val displayState: State<*>,
    val progressState: State<*>,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController,
    val coroutineScope: CoroutineScope,
    val appViewModel: AppViewModel,
    val homeViewModel: HomeViewModel,
    val chanceId: String,
    val itemId: String,
    val itemTitle: String,
    val onItemClick: (Any?) -> Unit,
    val onSubmit: (Any?) -> Unit,
    val enabled: Boolean
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyScope: LazyListScope) {
        // Passes null for both the key and the content type, so the entry is identified by its
        // position. The content is wrapped under a fixed key and not remembered, because this
        // builder runs outside composition.
        lazyScope.item(
            null,
            null,
            composableLambdaInstance(
                -1990702350,
                true,
                ConversationChatItem(
                    inputState,
                    draftState,
                    selectionState,
                    dialogState,
                    editingState,
                    pendingState,
                    listState,
                    displayState,
                    progressState,
                    focusManager,
                    keyboardController,
                    coroutineScope,
                    appViewModel,
                    homeViewModel,
                    chanceId,
                    itemId,
                    itemTitle,
                    onItemClick,
                    onSubmit,
                    enabled
                )
            )
        )
    }
}
