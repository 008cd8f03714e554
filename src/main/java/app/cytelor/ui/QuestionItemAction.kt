/*
 * Handles both actions on a question item through one callback. When checked is true, it only
 * copies the item's text, localized for the current language, into answerState. Otherwise, it
 * submits that text through the shared submission flow. Instances are plain functions of
 * (QuestionItem, Boolean) that capture state holders, controllers, view models and callbacks at
 * construction.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import app.activation.EventReporter
import app.config.ApiConstants
import app.home.model.ItemKind
import model.QuestionItem

class QuestionItemAction(
    private val answerState: MutableState<String?>,
    private val pendingState: MutableState<String?>,
    private val resultState: MutableState<MutableList<ContentPackage>?>,
    private val inputState: MutableState<String?>,
    private val visibleState: MutableState<String?>,
    private val expandedState: MutableState<Boolean>,
    private val flagState: State<String?>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val appViewModel: AppViewModel,
    private val homeViewModel: HomeViewModel,
    private val language: String,
    private val lessonId: String,
    private val title: String?,
    private val onSubmit: (Map<String?, Any?>) -> Unit,
    private val onNavigate: (DetailParam) -> Unit
) : (QuestionItem, Boolean) -> Unit {
    override fun invoke(item: QuestionItem, checked: Boolean) {
        // The checked branch never calls canProceed or submitQuestion. It only logs and writes the
        // answer text.
        if (checked) {
            EventReporter.logUserAction(6, "8", null, null)
            answerState.value = item.localize(language)
        } else {
            // Submission happens only when canProceed approves it. A refused call leaves every
            // state in this method untouched.
            if (canProceed(scope, flagState, pendingState, resultState)) {
                EventReporter.logUserAction(6, "3", null, null)
                // Here answerState is passed as the primary inputState, inputState moves to
                // inputStateExtra and visibleState serves as loadingState. This differs from
                // FocusLanguageAction. The item kind is CONCRETE, and the question id comes from
                // item.qid.
                submitQuestion(scope, keyboardController = keyboardController, focusManager = focusManager, inputState = answerState, lessonId = lessonId, homeViewModel = homeViewModel, onSubmit = onSubmit, lessonTitle = title, inputStateExtra = inputState, loadingState = visibleState, detailViewModel = appViewModel, resultState = expandedState, resultStateExtra = resultState, onNavigateToDetail = onNavigate, text = item.localize(language), 1, sourceType = ApiConstants.concreteUrl, kind = ItemKind.CONCRETE, null, qid = item.qid, "", 0)
            }
        }
    }
}
