/*
 * Turns a tap on a focus item into a question submission. The class is itself a function of
 * FocusItem, so it can be passed wherever a click callback is expected. Everything it needs is
 * captured at construction and forwarded unchanged. invoke does nothing unless canProceed approves
 * the tap. Only then does it log the action, resolve the question text and call submitQuestion.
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
import model.FocusItem

class FocusLanguageAction(
    private val pendingState: MutableState<String?>,
    private val resultState: MutableState<MutableList<ContentPackage>?>,
    private val inputState: MutableState<String?>,
    private val visibleState: MutableState<String?>,
    private val resultHolder: MutableState<String?>,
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
) : (FocusItem) -> Unit {
    override fun invoke(focusItem: FocusItem) {
        // Both the log call and the submission sit behind canProceed, so a refused tap changes no
        // state in this method.
        if (canProceed(scope, flagState, pendingState, resultState)) {
            EventReporter.logUserAction(6, "9", null, null)
            // The lookup tries the exact language, then en-US, then en, then the map's first
            // value. For example, language fr-FR with only de and en-US keys yields the en-US
            // text, and an empty map yields an empty string.
            val questionText = focusItem.questionMap[language]?:focusItem.questionMap["en-US"]?: focusItem.questionMap["en"]?: if (focusItem.questionMap.isNotEmpty()) focusItem.questionMap.values.first() else ""
            // The local names do not match the parameter names. visibleState fills
            // inputStateExtra, resultHolder fills loadingState, expandedState fills resultState
            // and resultState fills resultStateExtra.
            submitQuestion(
                scope,
                keyboardController = keyboardController,
                focusManager = focusManager,
                inputState = inputState,
                lessonId = lessonId,
                homeViewModel = homeViewModel,
                onSubmit = onSubmit,
                lessonTitle = title,
                inputStateExtra = visibleState,
                loadingState = resultHolder,
                detailViewModel = appViewModel,
                resultState = expandedState,
                resultStateExtra = resultState,
                onNavigateToDetail = onNavigate,
                text = questionText,
                1,
                sourceType = ApiConstants.concreteUrl,
                kind = ItemKind.FOCUSIMAGE,
                null,
                qid = focusItem.questionId,
                "",
                0
            )
        }
    }
}
