/*
 * Turns a typed message into a question request and is used as a (String) -> Unit callback that
 * holds every Compose state and view model the send needs. On invoke it asks
 * proceedSendingQuestion whether to go on. It then picks a question type, endpoint and item type
 * from the pending question and specimen state, and hands all of it to submitQuestion. Finally it
 * clears the pending question, so that question applies to this one send only.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.config.ApiConstants
import api.ItemType
import app.specimen.chat.SimpleSpecimenChatHistory
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import model.SpecimenItem

/**
 * onSendMessage callback: submits the user's message as a question.
 */
class MessageSender(
    private val language: String,
    private val coroutineScope: CoroutineScope,
    private val specimenState: State<SpecimenState?>,
    private val inputText: MutableState<String>,
    private val keyboardVisible: MutableState<Boolean>,
    private val questionState: MutableState<SimpleSpecimenChatHistory?>,
    private val specimenResult: MutableState<SpecimenItem?>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val selectedOption: MutableState<String>,
    private val sessionId: String,
    private val homeViewModel: HomeViewModel,
    private val timeText: (String) -> String,
    private val scene: String,
    private val sending: MutableState<Boolean>,
    private val sentMessage: MutableState<String?>,
    private val viewModel: AppViewModel,
    private val showInterstitialState: MutableState<Boolean>,
    private val showMessages: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(msg: String) {
        // Nothing is logged, submitted or cleared unless proceedSendingQuestion returns true.
        if (proceedSendingQuestion(
                coroutineScope,
                specimenState,
                inputText,
                keyboardVisible
            )
        ) {
            logUserAction(adId = "4")
            // Pick the question type, endpoint and item type for the request
            val (questionType, url, type) = when {
                // Branches are checked in order, so a pending question with a type wins even when
                // a specimen is also set.
                questionState.value?.questionType != null -> {
                    Triple(3, ApiConstants.novelUrl, ItemType.SELF)
                }

                // A specimen with sid 0 counts as none. For example, sid 0 falls through to type 1
                // with the concrete endpoint, while sid 12 gives type 2 with the specimen endpoint
                // and SPECIMEN.
                specimenResult.value != null && specimenResult.value!!.sid != 0 -> {
                    Triple(2, ApiConstants.specimenUrl, ItemType.SPECIMEN)
                }

                else -> {
                    Triple(1, ApiConstants.concreteUrl, ItemType.SELF)
                }
            }
            logD { "msg -> $msg, questionType -> $questionType, url -> $url" }
            // The pending question's type, the localized specimen text and its sid are read here,
            // before the state is cleared below. With no specimen, an empty string and sid 0 are
            // sent.
            submitQuestion(
                coroutineScope,
                keyboardController,
                focusManager,
                selectedOption,
                sessionId,
                homeViewModel,
                timeText,
                scene,
                sending,
                sentMessage,
                viewModel,
                showInterstitialState,
                keyboardVisible,
                showMessages,
                msg,
                questionType,
                url,
                type,
                questionState.value?.questionType,
                "",
                specimenResult.value?.localize(language) ?: "",
                specimenResult.value?.sid ?: 0
            )
            // This is cleared only after submitting, so the next message uses the specimen or
            // default branch unless a new question is picked.
            questionState.value = null
        }
    }
}
