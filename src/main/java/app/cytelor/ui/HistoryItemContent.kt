/*
 * Renders one history row in a lazy list, called with the row index. It launches BannerAutoRotate
 * in its read-id mode with the list, the index and expandedIds. It then builds two click actions
 * around onItemClick, one tied to dialogState and one to selectedId. Finally it draws HistoryItem
 * with a flag saying whether this entry is the selected one.
 */
package app.cytelor.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlinx.coroutines.CoroutineScope
import model.HistoryEntry

// 默认展示区列表项
class HistoryItemContent(
    private val items: List<HistoryEntry>,
    private val chatTitle: String,
    private val onItemClick: (String, String) -> Unit,
    private val expandedIds: MutableState<Set<String>>,
    private val selectedId: MutableState<String?>,
    private val dialogState: MutableState<Boolean>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        var safeFlags = flags
        // The index change bits sit at 0x30: 0x20 when the index differs from last time, 0x10 when
        // it is the same. They are computed only when the caller left them empty.
        if ((safeFlags and 0x30) == 0) {
            safeFlags = safeFlags or if (composer.changed(index)) 0x20 else 0x10
        }
        // The row can be skipped only when flags & 0x91 equals 0x90; for example, flags 0x90 give
        // 0x90 and skip, while flags 0x10 give 0x10 and run.
        if (composer.shouldExecute((safeFlags and 0x91) != 0x90, safeFlags and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    238925055,
                    safeFlags,
                    -1,
                    "com.velbenia.app.cytelor.ui.DefaultDisplayArea.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:1755)"
                )
            }
            val list = items
            // The effect block is rebuilt when the list instance changes or when bit 0x20 reports
            // a new index, so it always names the current row.
            val itemsChanged = composer.changedInstance(list) or ((safeFlags and 0x70) == 0x20)
            var markShown = composer.rememberedValue()
            if (itemsChanged || markShown === Composer.Empty) {
                markShown = BannerAutoRotate(expandedIds, list, index)
                composer.updateRememberedValue(markShown)
            }
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(Unit, markShown as suspend CoroutineScope.() -> Unit, composer, 6)
            // Selection is decided by comparing ids, not positions.
            val selected = selectedId.value == list[index].id
            val entry = list[index]
            val onClick = onItemClick
            val dialogChanged = composer.changed(onClick)
            var dialogAction = composer.rememberedValue()
            if (dialogChanged || dialogAction === Composer.Empty) {
                // Mode 0 pairs onClick with dialogState and mode 1 pairs it with selectedId; both
                // are rebuilt only when onClick changes, because the states are fixed for this
                // instance.
                dialogAction = HistoryItemAction(onClick, dialogState, 0)
                composer.updateRememberedValue(dialogAction)
            }
            // The same callback is checked again because each changed() call compares against its
            // own slot.
            val selectChanged = composer.changed(onClick)
            var selectAction = composer.rememberedValue()
            if (selectChanged || selectAction === Composer.Empty) {
                selectAction = HistoryItemAction(onClick, selectedId, 1)
                composer.updateRememberedValue(selectAction)
            }
            // Flags 0 make HistoryItem compare all of its arguments itself.
            HomePageKt.HistoryItem(
                selected,
                entry,
                chatTitle,
                dialogAction as Function1<*, *>,
                selectAction as Function1<*, *>,
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
