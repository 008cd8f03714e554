/*
 * Builds the opening question for a specimen chat and submits it. When there is no usable
 * specimen, it instead resolves a specimen for "s_" sessions into resultHolder. With a positive
 * sid, the title is the recommended question with the highest weight, localized with specimenName,
 * or else the specimen's localized name plus a loaded suffix. It is sent to the specimen endpoint
 * as type 2 when canProceed allows, and load must run inside a coroutine.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.config.ApiConstants
import app.home.model.ItemKind
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import model.SpecimenItem
import app.resource.StringKeys
import util.loadString

class SpecimenTitleLoader(
    private val recommendation: SpecimenItem?,
    private val appViewModel: AppViewModel,
    private val specimenName: String,
    private val specimenKey: String,
    private val homeViewModel: HomeViewModel,
    private val scope: CoroutineScope,
    private val specimenState: State<SpecimenItem?>,
    private val titleState: MutableState<Boolean>,
    private val dataState: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val errorState: MutableState<String>,
    private val onSuccess: (Any?) -> Unit,
    private val sessionTag: String,
    private val progressState: MutableState<Boolean>,
    private val chatState: MutableState<Any?>,
    private val contentState: MutableState<Any?>,
    private val onFinished: (Any?) -> Unit,
    private val resultHolder: MutableState<SpecimenItem?>,
) {
    suspend fun load() {
        // A null recommendation or a sid of 0 or less never submits anything. For keys without the
        // "s_" prefix, the call returns without touching resultHolder.
        if (recommendation == null || recommendation.sid <= 0) {
            // For "s_" sessions, take the specimen of the matching conversation or fall back to a placeholder
            if (specimenKey.startsWith("s_")) {
                val convo = homeViewModel.conversationList.value.find { c ->
                    c.conversationId == specimenKey
                }
                // Only a conversation with a positive specimenId is matched against
                // appViewModel.specimenList. With no conversation, a non-positive id or no match,
                // title stays null and the placeholder item is stored.
                val title = convo?.specimenId?.let { sid ->
                    if (sid > 0) {
                        appViewModel.specimenList.value.find { it.sid == sid }
                    } else null
                }
                resultHolder.value = title ?: SpecimenItem(
                    localizedNames = mapOf(
                        "zh" to "标本",
                        "en-US" to "Specimen",
                    ),
                )
            }
            return
        }
        // The question with the highest weight supplies the id, and maxByOrNull keeps the first
        // one on ties. With an empty question list, the id is an empty string.
        val titleQuestion = recommendation.questions.maxByOrNull { q -> q.weight }?.questionId ?: ""
        val titleItem = appViewModel.questions.value.find { q -> q.qid == titleQuestion }
        // Example: with questions weighted 2 and 5, the weight-5 question's id is looked up in
        // appViewModel.questions. If it is not found there, the title becomes the localized
        // specimen name followed by the titleKey string.
        val title = if (titleItem != null) {
            titleItem.localize(specimenName)
        } else {
            val suffix = loadString(StringKeys.titleKey)
            "${recommendation.localize(specimenName)}$suffix"
        }
        if (canProceed(scope, specimenState, titleState, dataState)) {
            // errorState is passed as the input text, and dataState serves both as a canProceed
            // argument and as dialogVisible.
            submitQuestion(
                scope = scope,
                keyboardController = keyboardController,
                focusManager = focusManager,
                inputText = errorState,
                selectedTag = specimenKey,
                homeViewModel = homeViewModel,
                onNavigate = onSuccess,
                chatTitle = sessionTag,
                expandedState = progressState,
                resultState = chatState,
                appViewModel = appViewModel,
                messageState = contentState,
                dialogVisible = dataState,
                onComplete = onFinished,
                question = title,
                questionType = 2,
                apiEndpoint = ApiConstants.specimenUrl,
                chatItemKind = ItemKind.SPECIMEN,
                novelId = null,
                novelTitle = "",
                specimenDisplayName = recommendation.localize(specimenName),
                specimenId = recommendation.sid
            )
        }
    }
}
