/*
 * Suspend fallback used when an answer stayed empty. It swaps in a localized reply text and
 * reports the stored chat history, if one exists. It then records the text with the value -1 and
 * sends it with the flag true.
 */
package app.home.model

import app.specimen.chat.SpecimenChatHistory
import app.resource.StringKeys
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlin.jvm.internal.Ref
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

suspend fun sendCoroutine(
    answerText: Ref.ObjectRef<Any?>,
    viewModel: HomeViewModel,
    chatId: String,
    chatCallback: (SpecimenChatHistory, Boolean, Boolean) -> Unit,
    flagRef: Ref.BooleanRef,
    parentId: String,
    message: String,
    title: Int,
    spliceCount: Int,
    extraChoice: String,
    storage: Ref.ObjectRef<Any?>,
    answerLimit: Int?,
    content: Ref.ObjectRef<Any?>,
) {
    // Empty answers are replaced by a text from the string resources
    val resource = (StringKeys.emptyReplyText.value as StringResource)
    // Overwrites the shared reference, so callers that read it later see the resource text rather
    // than an empty string.
    answerText.element = getString(resource)
    // When no history row exists for chatId, the callback is skipped, but the update and request
    // still run.
    viewModel.database.specimenChatHistoryDao().getByChatId(chatId)?.let {
        // Passes the history row, the current flagRef value and the row's own isLock.
        chatCallback.invoke(it, flagRef.element, it.isLock)
    }
    viewModel.updateItemText(parentId, chatId, answerText.element as String, -1)
    viewModel.sendRequest(
        parentId,
        message,
        title,
        answerText.element as String,
        chatId,
        true,
        -1,
        spliceCount,
        extraChoice,
        storage.element as String,
        answerLimit,
        content.element as String?
    )
}
