/*
 * Starts answering a question. It makes sure a conversation record exists, then launches the
 * commit work on the IO dispatcher with callbacks that update the screen's state. The id of a
 * newly created record is both reported through onResult and used for the commit, so creation must
 * finish before the launch.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import app.home.model.QuestionCommitCoroutine
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import app.home.model.ItemKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.activation.EventReporter

class SubmitQuestion(
    val conversationId: String,
    val viewModel: HomeViewModel,
    val question: String,
    val sessionId: String,
    val origin: ItemKind,
    val position: Int,
    val specimenName: String,
    val onResult: Function1<String, Unit>,
    val url: String,
    val kind: Int,
    val responseId: String,
    val count: Int?,
    val historyState: MutableState<*>,
    val loadingState: MutableState<Boolean>,
    val scope: CoroutineScope,
    val appViewModel: AppViewModel,
    val errorState: MutableState<String>,
    val sessionState: MutableState<String>,
    val onError: Function1<String, Unit>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        var conversationId = this.conversationId

        // A new conversation record is created first when there is none yet.
        if (conversationId.isEmpty()) {
            // This runs only for an empty id; the question, session, origin, position and specimen
            // name seed the new record.
            val record = viewModel.insertRecord(
                question,
                sessionId,
                origin,
                position,
                specimenName
            )
            conversationId = record.conversationId
            onResult(conversationId)

            // Promotion-origin questions also log an event, but only on this record-creating path.
            if (origin == ItemKind.PROMOTION) {
                EventReporter.logLoadTimeout(12, "9003", "2", EventReporter.deviceId)
            }
        }

        // Bundles the view models and the history, loading, error and session states for the
        // commit coroutine.
        val callback = AnswerUpdateCallback(
            viewModel, historyState, loadingState, scope,
            appViewModel, errorState, sessionState
        )
        val errorCallback = androidx.compose.runtime.snapshots.b(onError, 8)
        val sessionCallback = androidx.compose.material3.carousel.a_2(2, scope, viewModel, sessionState)

        // GlobalScope ties the commit to no caller scope: it is not bound to the scope passed to
        // invoke, and invoke returns without waiting for it. It receives the possibly new
        // conversationId.
        GlobalScope.launch(
            Dispatchers.IO,
            block = QuestionCommitCoroutine(
                question, responseId, conversationId, url, kind,
                position, specimenName, count, viewModel, callback,
                errorCallback, sessionCallback
            )
        )
    }
}
