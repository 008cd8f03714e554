package app.home.model

import app.specimen.chat.SpecimenChatHistory
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Bundles everything one send needs into a no-argument callable; the Ref boxes are read only when
 * it is invoked, so the values used are whatever they hold at that moment.
 */
class SendTask(
    private val answerText: Ref.ObjectRef<Any?>,
    private val viewModel: HomeViewModel,
    private val parentId: String,
    private val chatId: String,
    private val message: String,
    private val title: Int,
    private val spliceCount: Int,
    private val extraChoice: String,
    private val storage: Ref.ObjectRef<Any?>,
    private val answerLimit: Int?,
    private val content: Ref.ObjectRef<Any?>,
    private val chatCallback: (SpecimenChatHistory, Boolean, Boolean) -> Unit,
    private val flagRef: Ref.BooleanRef,
) : () -> Unit {
    override fun invoke() {
        // The empty check decides whether to launch sendCoroutine or to send the text already
        // held, and the cast throws unless the element is a non-null String.
        if ((answerText.element as String).isEmpty()) {
            // The coroutine runs on the IO dispatcher and is not awaited, so invoke returns right
            // after launching it.
            GlobalScope.launch(Dispatchers.IO) {
                sendCoroutine(
                    answerText,
                    viewModel,
                    chatId,
                    chatCallback,
                    flagRef,
                    parentId,
                    message,
                    title,
                    spliceCount,
                    extraChoice,
                    storage,
                    answerLimit,
                    content
                )
            }
        } else {
            viewModel.updateItemText(parentId, chatId, answerText.element as String, 2)
            // Storage must hold a non-null String here, while content may be null.
            viewModel.sendRequest(
                parentId,
                message,
                title,
                answerText.element as String,
                chatId,
                false,
                2,
                spliceCount,
                extraChoice,
                storage.element as String,
                answerLimit,
                content.element as String?
            )
        }
        // Runs after either branch, so in the empty case the flag is cleared without waiting for
        // the launched coroutine.
        viewModel.generatingFlags[parentId] = false
    }
}
