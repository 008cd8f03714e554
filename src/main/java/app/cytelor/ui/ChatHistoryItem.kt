/*
 * Renders one row of a lazy chat history list. It takes a row index from the lazy list, reads that
 * entry from the shared snapshot list and draws a ChatHistoryCard with first-row and last-row
 * flags, passing the eight callbacks straight through. It also carries Compose's skip logic, so an
 * unchanged row can skip recomposition.
 */
package app.cytelor.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.specimen.chat.SimpleSpecimenChatHistory

class ChatHistoryItem(
    val items: SnapshotStateList<SimpleSpecimenChatHistory>,
    val onSelect: Function1<SimpleSpecimenChatHistory, Unit>,
    val onDelete: Function1<SimpleSpecimenChatHistory, Unit>,
    val onRename: Function1<SimpleSpecimenChatHistory, Unit>,
    val onShare: Function1<SimpleSpecimenChatHistory, Unit>,
    val onPin: Function1<SimpleSpecimenChatHistory, Unit>,
    val onOpen: Function1<SimpleSpecimenChatHistory, Unit>,
    val onLongPress: Function1<SimpleSpecimenChatHistory, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var flags = changed
        // When neither bit of 48 is set in changed, the composer is asked whether index differs;
        // for example, changed 0 with the same index gives flags 16.
        if (changed and 48 == 0) {
            flags = flags or if (composer.changed(index)) 32 else 16
        }
        // The body may be skipped only when flags masked with 0x91 equal 144; with flags 16 the
        // mask gives 16, so the card is drawn.
        if (composer.shouldExecute(flags and 0x91 != 144, flags and 1)) {
            // index must lie within items, or the list lookup throws.
            val item = items[index]
            val isLast = index == items.size - 1
            val top = if (index == 0) true else false
            ChatHistoryCard(
                index,
                item,
                isLast,
                top,
                Modifier.padding(top = 30.dp).fillMaxWidth(),
                onSelect, onDelete, onRename, onShare, onPin, onOpen, onLongPress
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
