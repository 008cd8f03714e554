/*
 * Handles a tapped item in one of two ways, picked by mode, and in both ways passes the item on to
 * onLabelSelected. The same MutableState plays a different role per mode: in mode 0 it must hold a
 * HashMap from item id to event id, and in any other mode it holds the last selected label.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import app.report2.ReportSender
import activation.ReportEvent
import text.StringResources
import model.FocusItem
import java.util.HashMap

class LabelSelectHandler(
    private val mode: Int,
    private var selectedLabelIndex: MutableState<Any?>,
    private val onLabelSelected: (Any) -> Unit
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (mode) {
            // Reports the click event mapped to the item's id, then forwards the item
            0 -> {
                val focusItem = item as FocusItem
                // If the state holds anything other than a HashMap, this cast throws. A missing id
                // gives null, so no report is sent.
                val eventId = (selectedLabelIndex.value as HashMap<*, *>)[focusItem.id] as String?
                if (eventId != null) {
                    val report = ReportSender(eventId, 1)
                    report.appendClickId(StringResources.clickId())
                    report.appendEvent(ReportEvent.click)
                    report.send()
                }
                // This runs whether or not a report was sent.
                onLabelSelected(focusItem)
            }
            // Stores the selected label, then forwards it
            else -> {
                val label = item as String
                // Writing the state recomposes readers before the callback runs.
                selectedLabelIndex.value = label
                onLabelSelected(label)
            }
        }
    }
}
