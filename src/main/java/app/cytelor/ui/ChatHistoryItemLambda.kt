/*
 * Draws the pop-up menu for one chat history row in two passes of one Compose lambda class. The
 * switchId 0 instance draws a 180dp white Surface with 13dp rounded corners and nests a switchId 1
 * copy of itself as the Surface content. That copy emits a Column node holding two
 * ChatHistoryMenuItem entries separated by a thin divider. Each entry gets a remembered
 * ChatHistoryItemAction built from its callback, the item and the expanded state, with mode 0 for
 * the first entry and 1 for the second.
 */
package app.cytelor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.resource.IconCatalog
import app.resource.StringKeys
import app.specimen.chat.SimpleSpecimenChatHistory
import localization.StringResources

/**
 * itemIndex is passed unchanged to both menu entries; switchId selects the Surface pass or the
 * Column pass.
 */
class ChatHistoryItemLambda(
    val itemIndex: Int,
    val onPrimaryAction: (Any?) -> Unit,
    val itemState: SimpleSpecimenChatHistory,
    val onSecondaryAction: (Any?) -> Unit,
    val expandedState: MutableState<Boolean>,
    val switchId: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, intVal: Int) {
        // The body runs only when shouldExecute allows it for the change bits in intVal; otherwise
        // skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute((intVal and 3) != 2, intVal and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    if (switchId == 0) 1139544212 else 266940079,
                    intVal,
                    -1,
                    if (switchId == 0)
                        "com.velbenia.app.cytelor.ui.ChatHistoryItem.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:1218)"
                    else
                        "com.velbenia.app.cytelor.ui.ChatHistoryItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomePage.kt:1223)"
                )
            }
            when (switchId) {
                0 -> {
                    // The switchId 1 copy is remembered under the same key as that pass's trace
                    // event; the remaining positional values are passed as they stand.
                    Surface(
                        Modifier.width(180.dp),
                        RoundedCornerShape(13.dp),
                        Color.White,
                        0L,
                        0f,
                        0f,
                        null,
                        rememberComposableLambda(
                            266940079,
                            true,
                            ChatHistoryItemLambda(
                                itemIndex,
                                onPrimaryAction,
                                itemState,
                                onSecondaryAction,
                                expandedState,
                                1
                            ),
                            composer,
                            54
                        ),
                        composer,
                        0xC00006,
                        120
                    )
                }
                else -> {
                    val columnModifier = Modifier
                    // Stacks the children top to bottom and aligns them to the start edge.
                    val columnMeasurePolicy = columnMeasurePolicy(
                        Arrangement.Top,
                        Alignment.Start,
                        composer,
                        0
                    )
                    // The key hash, the composition locals and the modifier are gathered before
                    // the node opens, because the Updater writes them into it below.
                    val compositeKey = currentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materializeModifier(columnModifier)
                    val nodeConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // On first composition a new ComposeUiNode is created; on later passes useNode
                    // reuses the existing one. This start must be paired with the endNode after
                    // both entries.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    // Updater.set writes a value only while inserting or when it differs from the
                    // last one, so an unchanged recomposition leaves the node alone.
                    updater.set(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.set(compositeKey, ComposeUiNode.SetCompositeKeyHash)
                    updater.set(modifier, ComposeUiNode.SetModifier)
                    val title = StringResources.resolve(StringKeys.menuPrimaryLabel.value, composer, 0)
                    val icon = IconCatalog.Default.value
                    val composerForPrimary = composer
                    // The action is rebuilt only on first composition or when onPrimaryAction or
                    // the item instance changes. expandedState is captured but not compared, so a
                    // new expandedState object on its own keeps the old action.
                    val primaryKeyA = composerForPrimary.changed(onPrimaryAction) or
                        composerForPrimary.changedInstance(itemState)
                    val primaryAction = composerForPrimary.rememberedValue()
                    val capturedItem = itemState
                    val capturedExpanded = expandedState
                    val capturedAction = onPrimaryAction
                    val primaryReturn = if (primaryKeyA || primaryAction === Composer.Empty) {
                        val newAction = ChatHistoryItemAction(
                            capturedAction,
                            capturedItem,
                            capturedExpanded,
                            0
                        )
                        composerForPrimary.updateRememberedValue(newAction)
                        newAction
                    } else {
                        primaryAction
                    }
                    // The remembered value is typed Any?, so it is cast to the no-argument handler
                    // that the menu entry takes.
                    ChatHistoryMenuItem(itemIndex, title, icon, primaryReturn as () -> Unit, composer, 0)
                    // A 0.5dp light grey divider, inset 4dp on each side, separates the two
                    // entries.
                    HorizontalDivider(
                        Modifier.padding(horizontal = 4.dp),
                        0.5.dp,
                        Color(0xFFE5E5E5),
                        composer,
                        438,
                        0
                    )
                    val dividerSubTitle = StringResources.resolve(StringKeys.menuSecondaryLabel.value, composer, 0)
                    val dividerIcon = IconCatalog.Invalidate.value
                    val composerForSecondary = composer
                    val secondaryKeyA = composerForSecondary.changed(onSecondaryAction) or
                        composerForSecondary.changedInstance(itemState)
                    val secondaryAction = composerForSecondary.rememberedValue()
                    val capturedItem2 = itemState
                    val capturedExpanded2 = expandedState
                    val capturedAction2 = onSecondaryAction
                    // Follows the same rebuild rule as the first entry, keyed on onSecondaryAction
                    // and the item; mode 1 sets this action apart from the first.
                    val secondaryReturn = if (secondaryKeyA || secondaryAction === Composer.Empty) {
                        val newAction2 = ChatHistoryItemAction(
                            capturedAction2,
                            capturedItem2,
                            capturedExpanded2,
                            1
                        )
                        composerForSecondary.updateRememberedValue(newAction2)
                        newAction2
                    } else {
                        secondaryAction
                    }
                    ChatHistoryMenuItem(
                        itemIndex,
                        dividerSubTitle,
                        dividerIcon,
                        secondaryReturn as () -> Unit,
                        composer,
                        0
                    )
                    // Closes the node opened by startReusableNode, so both entries and the divider
                    // become its children.
                    composer.endNode()
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
