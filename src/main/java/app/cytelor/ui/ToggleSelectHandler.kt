package app.cytelor.ui

import androidx.compose.runtime.MutableState
import app.report2.ReportSender
import activation.ReportEvent
import text.StringResources
import model.QuestionItem
import java.util.HashMap

class ToggleSelectHandler(
    private val onSelectionChanged: (QuestionItem, Boolean) -> Unit,
    private val selectedIndices: MutableState<Any?>,
    private val mode: Int
) : (QuestionItem) -> Unit {
    override fun invoke(item: QuestionItem) {
        when (mode) {
            // Reports the click event mapped to the item's qid, then notifies without selecting
            0 -> {
                // In mode 0 the state must hold a map from qid to event id; a qid without an entry
                // sends no report but still notifies.
                val eventId = (selectedIndices.value as HashMap<*, *>)[item.qid]
                if (eventId != null) {
                    val report = ReportSender(eventId as String, 1)
                    report.appendClickId(StringResources.clickId())
                    report.appendEvent(ReportEvent.click)
                    report.send()
                }
                onSelectionChanged(item, false)
            }
            // Stores the item's qid as the selection, then notifies with selecting
            else -> {
                // This replaces the state with the qid itself, so a handler in mode 0 sharing this
                // state would fail its map cast.
                selectedIndices.value = item.qid
                onSelectionChanged(item, true)
            }
        }
    }
}
