/*
 * Re-submits a stored chat history entry as a new question. When invoked, it takes the pending
 * SimpleSpecimenChatHistory from historyState and checks canProceed against the shared states. It
 * then picks a question type and endpoint from the entry's questionType and hands everything to
 * submitQuestion, together with the Compose states and callbacks given to the constructor. After
 * any call made with a non-null entry, historyState is set back to null, so one entry is re-asked
 * at most once.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.config.ApiConstants
import app.home.model.ItemKind
import app.activation.LogTags
import app.specimen.chat.SimpleSpecimenChatHistory
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class ReaskChatHistory(
    private val historyState: MutableState<SimpleSpecimenChatHistory?>,
    private val scope: CoroutineScope,
    private val reaskState: State<Any?>,
    private val visibleState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val inputState: MutableState<String>,
    private val sessionUrl: String,
    private val homeViewModel: HomeViewModel,
    private val onSend: (Any?) -> Unit,
    private val chatTitle: String,
    private val replyState: MutableState<Boolean>,
    private val contentState: MutableState<Any?>,
    private val appViewModel: AppViewModel,
    private val messageState: MutableState<Any?>,
    private val onFinished: (Any?) -> Unit,
) {
    suspend operator fun invoke() {
        // When no history is pending, the call returns at once and leaves the null state as it is.
        val history = historyState.value ?: return
        if (canProceed(scope, reaskState, visibleState, pendingState)) {
            // questionType 3 maps to the novel endpoint and 2 to the specimen endpoint. Any other
            // value, e.g. 0 or 7, falls back to type 1 with concreteUrl.
            val (qt, endpoint) = when (history.questionType) {
                3 -> 3 to ApiConstants.novelUrl
                2 -> 2 to ApiConstants.specimenUrl
                else -> 1 to ApiConstants.concreteUrl
            }
            LogTags.mainTag.d("reaskChatHistory,url -> $endpoint")
            // pendingState goes both to canProceed and to dialogVisible. A null questionDesc
            // becomes an empty question, and the item is always sent as ItemKind.SELF with
            // specimenId 0 and empty novel and specimen names.
            submitQuestion(
                scope = scope,
                keyboardController = keyboardController,
                focusManager = focusManager,
                inputText = inputState,
                selectedTag = sessionUrl,
                homeViewModel = homeViewModel,
                onNavigate = onSend,
                chatTitle = chatTitle,
                expandedState = replyState,
                resultState = contentState,
                appViewModel = appViewModel,
                messageState = messageState,
                dialogVisible = pendingState,
                onComplete = onFinished,
                question = history.questionDesc ?: "",
                questionType = qt,
                apiEndpoint = endpoint,
                chatItemKind = ItemKind.SELF,
                novelId = history.novelId,
                novelTitle = "",
                specimenDisplayName = "",
                specimenId = 0
            )
        }
        // The pending history is consumed whether or not it was re-asked
        historyState.value = null
    }
}
