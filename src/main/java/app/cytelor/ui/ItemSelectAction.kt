/*
 * A no-argument action that clears the submitting flag, then hands the item whose qid matches the
 * selected id to onSelect, or reports through EventReporter why it could not. Every report uses
 * code "9002". With a non-empty list, one log goes out before the lookup and a second only when
 * nothing matches. With an empty list, the view model's lastError is reported if present, and
 * otherwise a separate timeout log is sent.
 */
package app.cytelor.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.activation.EventReporter

import com.velbenia.app.cytelor.viewmodel.AppViewModel

import model.QuestionItem

class ItemSelectAction(
    private val columnScope: ColumnScope,
    private val appViewModel: AppViewModel,
    private val isSubmitting: MutableState<Boolean>,
    private val items: State<List<QuestionItem>>,
    private val selectedId: MutableState<String>,
    private val onSelect: (QuestionItem) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Reset before any branch runs, so every path, including the empty-list error paths, ends
        // with submitting off.
        isSubmitting.value = false
        if (items.value.isNotEmpty()) {
            EventReporter.logLoadTimeout(
                12, 
                "9002",
                "1",
                EventReporter.deviceId
            )
            // The first item with a matching qid wins. If none matches, the elvis branch sends the
            // second log and onSelect is not called.
            items.value.firstOrNull { it.qid == selectedId.value }?.let {
                onSelect(it)
            } ?: EventReporter.logLoadTimeout(
                12, 
                "9002",
                "5",
                EventReporter.deviceId
            )
        } else {
            // lastError is consulted only when the list is empty. Its three destructured parts are
            // passed to reportError in order.
            val pair = appViewModel.lastError
            if (pair != null) {
                val e = EventReporter.toErrorInfo(
                    pair
                )
                EventReporter.reportError(
                    "9002",
                    e.component1(),
                    e.component2(),
                    e.component3(),
                    EventReporter.deviceId
                )
            } else {
                EventReporter.logLoadTimeout(
                    8, 
                    "9002",
                    "0",
                    EventReporter.deviceId
                )
            }
        }
    }
}
