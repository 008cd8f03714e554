/*
 * Handles a tap on a recommended question. If the item carries a novel id, it first reports the
 * click. Then, if canProceed allows, it chooses the question type and endpoint from the novel id
 * and the current specimen selection and forwards the item's content to submitQuestion. The class
 * is itself a (QuestionRecommend) -> Unit, so it can be passed directly as a click callback, and
 * its constructor states are handed to submitQuestion as they are.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.config.ApiConstants
import app.home.model.ItemKind
import app.activation.ReportEvent
import app.report2.ReportSender
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import model.QuestionRecommend
import model.SpecimenItem
import util.newClickId

class RecommendClickHandler(
    private val sourceScreen: String,
    private val sessionId: String,
    private val locale: String,
    private val scope: CoroutineScope,
    private val specimenState: State<SpecimenItem?>,
    private val pendingFlag: MutableState<Boolean>,
    private val dialogVisible: MutableState<Boolean>,
    private val specimenSelection: MutableState<SpecimenItem?>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val inputText: MutableState<String>,
    private val selectedTag: String,
    private val homeViewModel: HomeViewModel,
    private val onNavigate: (String) -> Unit,
    private val chatTitle: String,
    private val expandedState: MutableState<Boolean>,
    private val resultState: MutableState<Any?>,
    private val appViewModel: AppViewModel,
    private val messageState: MutableState<Any?>,
    private val onComplete: (Any?) -> Unit,
) : (QuestionRecommend) -> Unit {
    override fun invoke(recommendItem: QuestionRecommend) {
        val novelId = recommendItem.novelId
        if (novelId != null) {
            // The report is built and sent before the canProceed check, so a novel click is
            // reported even when no question is submitted afterwards. The page is "home" only when
            // sourceScreen is exactly "HomePage"; any other screen is reported as "specimen".
            ReportSender(ApiConstants.reportUrl, 1).run {
                appendEvent(ReportEvent.click)
                appendPage(if (sourceScreen == "HomePage") "home" else "specimen")
                appendPageId(sessionId)
                appendMatId(novelId.toString())
                appendType("novel")
                appendClickId(newClickId())
                send()
            }
        }
        if (!canProceed(scope, specimenState, pendingFlag, dialogVisible)) return
        val type: String
        val questionType: Int
        // Branch order matters. A novel id wins over any specimen selection and gives type 3. No
        // selection, or a selection whose sid is 0, gives concreteUrl with type 1. Any other
        // selection uses specimenUrl with type 2; e.g. novelId null and a selection with sid 12
        // gives specimenUrl and 2.
        when {
            novelId != null -> {
                type = ApiConstants.novelUrl
                questionType = 3
            }

            specimenSelection.value == null -> {
                type = ApiConstants.concreteUrl
                questionType = 1
            }

            // The !! is only reached after the previous branch has ruled out a null selection.
            specimenSelection.value!!.sid == 0 -> {
                type = ApiConstants.concreteUrl
                questionType = 1
            }

            else -> {
                type = ApiConstants.specimenUrl
                questionType = 2
            }
        }
        val content = recommendItem.content
        // The kind depends only on whether a specimen is selected. A novel click with a selection
        // is therefore still SPECIMEN, and a selection with sid 0 is SPECIMEN although it is sent
        // as type 1.
        val itemKind = if (specimenSelection.value != null) ItemKind.SPECIMEN else ItemKind.CONCRETE
        // The novel id as text is what goes into novelTitle; it is an empty string when the item
        // has no novel id.
        val novelId2 = novelId?.toString() ?: ""
        val specimenDisplayName =
            specimenSelection.value?.localize(locale) ?: ""
        val specimenId = specimenSelection.value?.sid ?: 0
        submitQuestion(
            scope = scope,
            keyboardController = keyboardController,
            focusManager = focusManager,
            inputText = inputText,
            selectedTag = selectedTag,
            homeViewModel = homeViewModel,
            onNavigate = onNavigate,
            chatTitle = chatTitle,
            expandedState = expandedState,
            resultState = resultState,
            appViewModel = appViewModel,
            messageState = messageState,
            dialogVisible = dialogVisible,
            onComplete = onComplete,
            question = content,
            questionType = questionType,
            apiEndpoint = type,
            chatItemKind = itemKind,
            novelId = novelId,
            novelTitle = novelId2,
            specimenDisplayName = specimenDisplayName,
            specimenId = specimenId
        )
    }
}
