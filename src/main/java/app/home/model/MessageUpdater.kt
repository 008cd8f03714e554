/*
 * Callback that receives a list of QuestionRecommend and encodes it as a JSON array with the
 * shared ClientHolder.json instance. It stores the JSON in the storage reference, updates the
 * stored item with the current answer text, sends the request, and finally clears the generating
 * flag for the parent.
 */
package app.home.model

import app.network.ClientHolder
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.serialization.builtins.ListSerializer
import model.QuestionRecommend

class MessageUpdater(
    private val storage: Ref.ObjectRef<Any?>,
    private val viewModel: HomeViewModel,
    private val parentId: String,
    private val modelId: String,
    private val currentSession: Ref.ObjectRef<Any?>,
    private val message: String,
    private val title: Int,
    private val spliceCount: Int,
    private val extraChoice: String,
    private val answerLimit: Int?,
    private val content: Ref.ObjectRef<Any?>,
) : (Any?) -> Unit {
    override fun invoke(recommendations: Any?) {
        val list = recommendations as List<QuestionRecommend>
        val serialized = ClientHolder.json.encodeToString(
            ListSerializer(QuestionRecommend.serializer()),
            list
        )
        // Written before the reads below, so updateItemAnswer and sendRequest both get the newly
        // encoded list, and any later callback sharing this reference sees it too.
        storage.element = serialized
        viewModel.updateItemAnswer(parentId, modelId, currentSession.element as String, serialized)
        val answer = currentSession.element as String
        val recommendationsJson = storage.element as String
        val contentText = content.element as String?
        viewModel.sendRequest(parentId, message, title, answer, modelId, false, 1, spliceCount, extraChoice, recommendationsJson, answerLimit, contentText)
        // Cleared only after the request is sent.
        viewModel.generatingFlags[parentId] = false
    }
}
