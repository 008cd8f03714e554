package app.home.model

import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.specimen.chat.SimpleSpecimenChatHistory

/** A streamed value the chat does not keep (the answer's image, its is_pay flag). */
class StreamCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}

/** The answer's title: it becomes the bold heading of the answer's first chunk (AnswerAppender). */
class TitleHandler(private val title: Ref.ObjectRef<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        title.element = value
    }
}

/**
 * The stream's response id and completed flag (NavHostComposable mode 1): the id is kept for the conversation (the
 * next question's previous_response_id); "true" ends the message with status 2.
 */
class StreamCompletion(
    private val viewModel: HomeViewModel,
    private val onResponseId: (String) -> Unit,
    private val conversationId: String,
    private val chatId: String,
    private val answer: Ref.ObjectRef<Any?>,
    private val question: String,
    private val questionType: Int,
    private val specimenId: Int,
    private val specimenName: String,
    private val recommend: Ref.ObjectRef<Any?>,
    private val novelId: Int?,
    private val title: Ref.ObjectRef<Any?>,
) : (Any?, Any?) -> Unit {
    override fun invoke(responseId: Any?, completed: Any?) {
        val id = responseId as String?
        if (!id.isNullOrEmpty()) {
            onResponseId(id)
            GlobalScope.launch(Dispatchers.IO) {
                viewModel.database.conversationHistoryDao().updateResponseId(id, conversationId)
            }
        }
        if (completed == "true") {
            val text = answer.element as String
            viewModel.updateItemText(conversationId, chatId, text, 2)
            viewModel.sendRequest(
                conversationId, question, questionType, text, chatId, false, 2, specimenId, specimenName,
                recommend.element as String, novelId, title.element as String?,
            )
            viewModel.generatingFlags[conversationId] = false
        }
    }
}

/** Puts [item] in its conversation's messages on the main thread: in place of the message with its chatId, else first. */
class HomeViewModelAction(
    private val viewModel: HomeViewModel,
    private val conversationId: String,
    private val item: SimpleSpecimenChatHistory,
    private val unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = viewModel.getMessages(conversationId)
        val index = list.indexOfFirst { it.chatId == item.chatId }
        if (index >= 0) list[index] = item else list.add(0, item)
    }
}
