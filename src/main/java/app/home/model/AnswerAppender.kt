/*
 * Accumulates a streamed answer one chunk at a time into a reference it shares with its caller,
 * and pushes every intermediate state to the view model. Each call casts the chunk to String and
 * marks the parent as generating. It adds the optional heading before the first chunk, appends the
 * chunk, then calls updateItemAnswer and sendRequest with the full text so far.
 */
package app.home.model

import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlin.jvm.internal.Ref

class AnswerAppender(
    private val viewModel: HomeViewModel,
    private val parentId: String,
    private val answer: Ref.ObjectRef<Any?>,
    private val heading: Ref.ObjectRef<Any?>,
    private val answerLimit: Int?,
    private val modelId: String,
    private val storage: Ref.ObjectRef<Any?>,
    private val message: String,
    private val title: Int,
    private val spliceCount: Int,
    private val extraChoice: String,
) : (Any?) -> Unit {
    override fun invoke(chunk: Any?) {
        val text = chunk as String
        // Set on every chunk, so the flag stays true while chunks keep arriving.
        viewModel.generatingFlags[parentId] = true
        // The first chunk of an answer is preceded by the bold heading, if there is one
        if ((answer.element as CharSequence).isEmpty()) {
            val headingText = heading.element as CharSequence?
            if (!headingText.isNullOrEmpty()) {
                answer.element = "${answer.element}**${heading.element}**\n\n"
            }
        }
        // A trailing blank line follows every chunk only when answerLimit is non-null and
        // non-zero. For example, answer "", heading "Intro", chunk "Hi" and limit 3 give
        // "**Intro**\n\nHi\n\n"; limit null gives "**Intro**\n\nHi".
        val suffix = if (answerLimit != null && answerLimit != 0) "\n\n" else ""
        val updated = "${answer.element}$text$suffix"
        answer.element = updated
        // storage must already hold a String here, or the cast throws.
        viewModel.updateItemAnswer(parentId, modelId, updated, storage.element as String)
        viewModel.sendRequest(
            parentId,
            message,
            title,
            answer.element as String,
            modelId,
            false,
            1,
            spliceCount,
            extraChoice,
            storage.element as String,
            answerLimit,
            heading.element as String?
        )
    }
}
