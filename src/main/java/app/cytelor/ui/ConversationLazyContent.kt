/*
 * Renders a full-size lazy column for a conversation view when the composer decides this body must
 * run, and skips the group otherwise. The column's item content comes from a
 * ConversationLazyBuilder built from the captured fields. remember keeps that builder across
 * recompositions until one of its listed keys changes.
 */
package app.cytelor.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Each constructor value is only passed on to ConversationLazyBuilder or used as a remember key;
 * the class reads nothing else from them.
 */
class ConversationLazyContent(
    val draftText: MutableState<*>,
    val inputText: MutableState<*>,
    val isSending: MutableState<*>,
    val errorMessage: MutableState<*>,
    val isTyping: MutableState<*>,
    val isRefreshing: MutableState<*>,
    val listState: State<*>,
    val pagerState: State<*>,
    val scrollState: State<*>,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val conversation: CoroutineScope,
    val appViewModel: AppViewModel,
    val homeViewModel: HomeViewModel,
    val keyword: String,
    val title: String?,
    val userId: String?,
    val onItemClick: Function1<*, *>,
    val onSend: Function1<*, *>,
    val showEmpty: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 equal to 2 gives false here and allows skipping, while p2 of 0 or 3 gives true.
        if (p1.shouldExecute(p2 and 3 != 2, p2 and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-2100976739, p2, -1, "com.velbenia.app.cytelor.ui.ConversationChatView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:902)")
            }

            // This is a fresh list state remembered at this point, and it is what scrolls the
            // column; the listState field is only handed to the builder.
            val lazyListState = rememberLazyListState()

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                content = remember(keyword, showEmpty, listState, pagerState, draftText, scrollState, conversation, title, homeViewModel, onItemClick, userId, appViewModel, onSend, keyboardController, focusManager) {
                    // The builder is rebuilt only when a key changes. inputText, isSending,
                    // errorMessage, isTyping and isRefreshing are not keys, so swapping one of
                    // those holders alone keeps the old builder.
                    ConversationLazyBuilder(
                        draftText, inputText, isSending, errorMessage, isTyping, isRefreshing,
                        scrollState, listState, pagerState, focusManager, keyboardController,
                        conversation, appViewModel, homeViewModel, keyword, title, userId,
                        onItemClick, onSend, showEmpty
                    )
                }
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the previously composed column.
            p1.skipToGroupEnd()
        }
    }
}
