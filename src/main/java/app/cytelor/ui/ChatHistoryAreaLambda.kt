/*
 * Renders the chat history list in two passes of one Compose lambda class. The switchId 0 instance
 * provides a null overscroll factory and nests a switchId 1 copy of itself as the provider's
 * content. That copy lays out a LazyColumn whose item block is a ScreenEffectLambda holding the
 * items and the seven callbacks. The caller's LazyListState passes through both passes, so the
 * scroll position stays with the caller.
 */
package app.cytelor.ui

import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads2.ScreenEffectLambda

/**
 * Holds everything both passes need, so the switchId 0 instance can build an identical switchId 1
 * instance; switchId picks both the branch and the trace key.
 */
class ChatHistoryAreaLambda(
    val listState: LazyListState,
    val items: SnapshotStateList<Any?>,
    val onItemClick: (Any?) -> Unit,
    val onItemLongClick: (Any?) -> Unit,
    val onDelete: (Any?) -> Unit,
    val onRename: (Any?) -> Unit,
    val onShare: (Any?) -> Unit,
    val onPin: (Any?) -> Unit,
    val onCancel: (Any?) -> Unit,
    val switchId: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The body runs only when shouldExecute allows it for the change bits in intVal; otherwise
     * skipToGroupEnd keeps the earlier output.
     */
    override fun invoke(composer: Composer, intVal: Int) {
        if (composer.shouldExecute((intVal and 3) != 2, intVal and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    if (switchId == 0) -20888257 else 1458133119,
                    intVal,
                    -1,
                    if (switchId == 0)
                        "com.velbenia.app.cytelor.ui.ChatHistoryArea.<anonymous>.<anonymous> (HomePage.kt:1108)"
                    else
                        "com.velbenia.app.cytelor.ui.ChatHistoryArea.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:1109)"
                )
            }
            when (switchId) {
                0 -> {
                    // Disables the overscroll effect for the list below.
                    val providedOverscroll = LocalOverscrollFactory
                    val providedValue = providedOverscroll provides null
                    // Remembers the switchId 1 copy under the same key that pass uses for its
                    // trace event, and hands it to the provider as content.
                    val lambdaContent = rememberComposableLambda(
                        1458133119,
                        true,
                        ChatHistoryAreaLambda(
                            listState,
                            items,
                            onItemClick,
                            onItemLongClick,
                            onDelete,
                            onRename,
                            onShare,
                            onPin,
                            onCancel,
                            1
                        ),
                        composer,
                        54
                    )
                    // Everything composed inside lambdaContent, including the LazyColumn, sees the
                    // null LocalOverscrollFactory.
                    CompositionLocalProvider(
                        providedValue,
                        lambdaContent,
                        composer,
                        ProvidedValue.`$stable` or 0x30
                    )
                }
                else -> {
                    val lazyListComposer = composer
                    val modifier = Modifier.padding(top = 5.dp, bottom = 20.dp)
                    val capturedItems = items
                    val capturedOnItemClick = onItemClick
                    val capturedOnLongClick = onItemLongClick
                    val capturedOnDelete = onDelete
                    val capturedOnRename = onRename
                    val capturedOnShare = onShare
                    val capturedOnPin = onPin
                    val capturedOnCancel = onCancel
                    // Uses a non-short-circuit or so that every changed call runs on each pass,
                    // because each call reads its own composer slot. The items list is compared by
                    // instance and the callbacks by equality.
                    val keyContent = lazyListComposer.changedInstance(capturedItems) or
                        lazyListComposer.changed(capturedOnItemClick) or
                        lazyListComposer.changed(capturedOnLongClick) or
                        lazyListComposer.changed(capturedOnDelete) or
                        lazyListComposer.changed(capturedOnRename) or
                        lazyListComposer.changed(capturedOnShare) or
                        lazyListComposer.changed(capturedOnPin) or
                        lazyListComposer.changed(capturedOnCancel)
                    val itemsSnapshot = lazyListComposer.rememberedValue()
                    val itemsRemembered = itemsSnapshot
                    // Composer.Empty marks the first composition. There, or after any input
                    // changes, a new block is built and stored; otherwise the stored
                    // ScreenEffectLambda is reused, so LazyColumn gets the same content instance.
                    val finalItems = if (keyContent || itemsRemembered === Composer.Empty) {
                        val newItems = ScreenEffectLambda(
                            capturedItems,
                            capturedOnItemClick,
                            capturedOnLongClick,
                            capturedOnDelete,
                            capturedOnRename,
                            capturedOnShare,
                            capturedOnPin,
                            capturedOnCancel,
                            1
                        )
                        lazyListComposer.updateRememberedValue(newItems)
                        newItems
                    } else {
                        itemsRemembered
                    }
                    // The remembered value is typed Any?, so it is cast back to the LazyListScope
                    // block that LazyColumn takes.
                    val finalItemsBlock = finalItems as (LazyListScope) -> Unit

                    // Applies 5dp top and 20dp bottom padding and the caller's listState; the
                    // other positional values are passed as they stand.
                    LazyColumn(
                        modifier,
                        listState,
                        null,
                        true,
                        null,
                        null,
                        null,
                        false,
                        null,
                        finalItemsBlock,
                        lazyListComposer,
                        3078,
                        500
                    )
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Reached only when shouldExecute declines, which leaves this group's earlier output in
        // place.
        composer.skipToGroupEnd()
    }
}
