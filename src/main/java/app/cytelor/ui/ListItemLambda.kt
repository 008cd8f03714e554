/*
 * Supplies the per-item content for two lazy containers as one four-argument function. Kind 0
 * draws a grid cell for a SpecimenItem through KnowledgeSquarePage.showGridItem. Kind 1 draws a
 * drawer row for a HistoryItem, with an optional date heading, a press or selection highlight and
 * a remembered click action. Both branches receive scope, index, composer and change flags, use
 * the flags to decide whether to run or skip, and wrap the work in trace events while tracing is
 * on. The drawer row builds a row layout node directly through the composer, with the item's name
 * as its single Text child.
 */
package app.cytelor.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteractionKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import model.SpecimenItem
import history.HistoryItem
import app.cytelor.ui.KnowledgeSquarePage
import actions.SelectItemAction
import calendar.Months
import dates.DateFormats
import datetime.Conversions
import datetime.Zones
import res.Strings
import resources.StringResources
import time.Clocks
import time.Instants
import app.activation.MisClickModifierKt

/**
 * kind decides how label and items are read. For kind 0, label is a title String and items holds
 * SpecimenItem entries. For kind 1, label is a MutableState holding a conversation id and items
 * holds HistoryItem entries.
 */
class ListItemLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val label: Any?,
    @JvmField val items: List<Any?>,
    @JvmField val onSelect: (Any?) -> Unit
) : (Any?, Any?, Any?, Any?) -> Any? {

    constructor(title: String, items: List<Any?>, onSelectItem: (Any?) -> Unit) :
            this(0, title, items, onSelectItem)

    /**
     * The parameter named title is the item list and is stored in items. The pressed state is
     * stored in label, which the kind 1 branch reads.
     */
    constructor(title: List<Any?>, onSelectItem: (Any?) -> Unit, pressed: MutableState<*>) :
            this(1, pressed, title, onSelectItem)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val title = label as String
                val item = p1 as LazyGridItemScope
                val index = p2 as Int
                val composer = p3 as Composer
                var bitmapFlag = p4 as Int
                var flag = bitmapFlag

                // If the caller left bits 0x30 of p4 clear, the index's change state is added: 32
                // when it changed and 16 when it did not. Example: p4 = 128 with an unchanged
                // index gives 144, whose 0x91 bits equal 144, so shouldExecute gets false as its
                // first argument. The same p4 with a changed index gives 160, which masks to 128,
                // so the first argument is true.
                if ((bitmapFlag and 0x30) == 0) {
                    flag = bitmapFlag or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((flag and 0x91) != 144, flag and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        val traceInfo =
                            "com.velbenia.app.cytelor.ui.KnowledgeSquareGridView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (KnowledgeSquarePage.kt:187)"
                        ComposerKt.traceEventStart(
                            1616395739, // key
                            flag,
                            -1,
                            traceInfo
                        )
                    }
                    // index comes straight from the grid, so it must be within items, and that
                    // element must be a SpecimenItem.
                    val selectedItem = items[index] as SpecimenItem
                    KnowledgeSquarePage.showGridItem(
                        title,
                        selectedItem,
                        onSelect,
                        null,
                        composer,
                        0
                    )

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When shouldExecute says no, skipping to the group end keeps the output from
                    // the previous composition unchanged.
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            else -> {
                val pressed = label as MutableState<String>
                val state = p1 as LazyItemScope
                val index = p2 as Int
                val composer = p3 as Composer
                val mask = p4 as Int
                // The same flag rule as the grid branch: with the 0x30 bits clear, 32 marks a
                // changed index and 16 an unchanged one.
                val changedFlag = if ((mask and 0x30) == 0) {
                    mask or if (composer.changed(index)) 32 else 16
                } else {
                    mask
                }

                if (composer.shouldExecute((changedFlag and 0x91) != 144, changedFlag and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            423941087,
                            changedFlag,
                            -1,
                            "com.velbenia.app.cytelor.ui.component.DrawerListView.<anonymous>.<anonymous>.<anonymous> (DrawerSheetView.kt:163)"
                        )
                    }
                    // The interaction source is created only on first composition, when the
                    // remembered slot is empty. Later recompositions get the same object back, so
                    // the press state stays tied to this row.
                    var interactionSource = composer.rememberedValue()
                    if (interactionSource == Composer.Companion_2.getEmpty()) {
                        interactionSource = InteractionSourceKt.MutableInteractionSource()
                        composer.updateRememberedValue(interactionSource)
                    }
                    val interactionSource1 = interactionSource as MutableInteractionSource
                    val pressedState =
                        PressInteractionKt.collectIsPressedAsState(interactionSource1, composer, 6)
                    val d2 = items[index] as HistoryItem
                    // The row is highlighted while it is pressed or when its conversationId equals
                    // the id held in the pressed state. Otherwise it is white.
                    val backgroundColor =
                        if (pressedState.value || pressed.value == d2.conversationId) {
                            ColorKt.Color(4294506744L)
                        } else {
                            Color.Companion.getWhite_0d7_KjU()
                        }
                    val e = index

                    val previousItem = if (e > 0) {
                        val lastItem = e - 1
                        items[lastItem] as HistoryItem
                    } else {
                        null
                    }
                    // A date label is drawn for the first item and whenever the day changes
                    val shouldDrawLabel = if (e > 0 && previousItem != null) {
                        // Both times are converted in the zone from Zones.current() and compared
                        // by year, month number and day. Example: 3 March and 2 March differ in
                        // day, so a label is drawn. 3 March of two different years differs only in
                        // year, which still draws a label. The first item skips the comparison and
                        // always gets one.
                        val time1 = d2.time
                        val time2 = previousItem.time
                        val instant1 = Instants.fromMillis(time1)
                        val instant2 = Instants.fromMillis(time2)
                        val zoneId = Zones.current()
                        val zoneTime1 = Conversions.toDateTime(instant1, zoneId)
                        val zoneTime2 = Conversions.toDateTime(instant2, zoneId)
                        (zoneTime1.value.year != zoneTime2.value.year
                                || Months.number(zoneTime1.month()) != Months.number(zoneTime2.month())
                                || zoneTime1.value.dayOfMonth != zoneTime2.value.dayOfMonth)
                    } else {
                        e == 0
                    }
                    if (shouldDrawLabel) {
                        // Each branch opens its own replace group with its own key, even when it
                        // draws nothing. A row that gains or loses its heading between
                        // recompositions then replaces that group instead of mismatching slots.
                        composer.startReplaceGroup(-1869496553)
                        val time = d2.time
                        val instant = Instants.fromMillis(time)
                        val zoneId1 = Zones.current()
                        val zoneTime = Conversions.toDateTime(instant, zoneId1)
                        val now = Instants.fromMillis(Clocks.system.now().toMillis())
                        val nowZoneTime = Conversions.toDateTime(now, zoneId1)
                        val formatTime: String
                        // Compares the item's day with the current day from the system clock in
                        // the same zone. A match shows the today string resource; otherwise the
                        // time is formatted by DateFormats.
                        if (zoneTime.value.year == nowZoneTime.value.year && Months.number(zoneTime.month()) == Months.number(
                                nowZoneTime.month()
                            ) && zoneTime.value.dayOfMonth == nowZoneTime.value.dayOfMonth
                        ) {
                            composer.startReplaceGroup(-614494167)
                            formatTime = StringResources.stringOf(Strings.todayLabel.value, composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            // The group here is empty, and the date text is computed after it
                            // closes.
                            composer.startReplaceGroup(-614492640)
                            composer.endReplaceGroup()
                            formatTime = DateFormats.format(d2.time)
                        }
                        TextKt.Text_Nvy7gAk(
                            formatTime,
                            SizeKt.`fillMaxWidth$default`(
                                PaddingKt.`padding_qDBjuR0$default`(
                                    Modifier.Companion_2,
                                    Dp.constructor_impl(15),
                                    Dp.constructor_impl(30),
                                    0.0f,
                                    Dp.constructor_impl(4),
                                    4,
                                    null
                                ),
                                0.0f,
                                1,
                                null
                            ),
                            ColorKt.Color(4287861651L),
                            null,
                            TextUnitKt.getSp(13),
                            null,
                            FontWeight.Companion.getNormal(),
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            TextOverflow.Companion.getEllipsis_gIe3tQ8(),
                            false,
                            1,
                            0,
                            null,
                            null,
                            composer,
                            1597872,
                            24960,
                            241576
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1869009853)
                        composer.endReplaceGroup()
                    }
                    val arrangement = Arrangement.INSTANCE.getStart()
                    val center = Alignment.Companion_2.getCenterVertically()
                    // The row is 42 dp tall and fills the width. It gets the highlight colour and
                    // a 10 dp rounded shape, with 6 dp start and 10 dp end padding.
                    val background = BackgroundKt.background_bw27NRU(
                        SizeKt.height_3ABfNKs(
                            SizeKt.`fillMaxWidth$default`(
                                PaddingKt.`padding_qDBjuR0$default`(
                                    Modifier.Companion_2,
                                    Dp.constructor_impl(6),
                                    0.0f,
                                    Dp.constructor_impl(10.0f),
                                    0.0f,
                                    10,
                                    null
                                ),
                                0.0f,
                                1,
                                null
                            ),
                            Dp.constructor_impl(42)
                        ),
                        backgroundColor,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(10.0f))
                    )
                    val conversationId = d2.conversationId
                    // The click action is rebuilt when onSelect changed, when the items instance
                    // changed, or when the 0x70 bits of changedFlag equal 32. Example: an index
                    // marked changed earlier gives changedFlag 32, and 32 and 0x70 is 32, so a new
                    // SelectItemAction is stored. With 16 the bits read 16, so the remembered
                    // action is reused.
                    val actionChanged = composer.changed(onSelect) or composer.changedInstance(items) or
                            ((changedFlag and 0x70) == 32)
                    var selectAction = composer.rememberedValue()
                    if (actionChanged || selectAction == Composer.Companion_2.getEmpty()) {
                        selectAction = SelectItemAction(items, e, onSelect)
                        composer.updateRememberedValue(selectAction)
                    }
                    // The same interaction source read for the pressed state is passed here, so
                    // touches handled by this modifier drive the highlight.
                    val clickModifier = MisClickModifierKt.misClickOrClickable(
                        background,
                        "HomePage",
                        conversationId,
                        interactionSource1,
                        null,
                        selectAction as () -> Unit,
                        composer,
                        24624,
                        20
                    )
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement, center, composer, 54)
                    val groupKey = java.lang.Long.hashCode(
                        ComposablesKt.getCurrentCompositeKeyHashCode(
                            composer,
                            0
                        )
                    )
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()

                    val modifier = ComposedModifierKt.materializeModifier(
                        composer,
                        clickModifier
                    )
                    val factory = ComposeUiNode.Companion_2
                    val constructor =
                        factory.getConstructor()
                    // A composer without an applier cannot hold nodes, so invalidApplier is called
                    // before any node work.
                    val isApplier = composer.getApplier() != null
                    if (isApplier == false) {
                        ComposablesKt.invalidApplier()
                    }
                    // On first composition, while the composer is inserting, a new node is created
                    // from the factory's constructor; otherwise the existing node is reused.
                    // Everything up to endNode, including the name Text, belongs to this node.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    androidx.activity.c.y(factory, updater, rowMeasurePolicy, updater, currentCompositionLocalMap)
                    Updater.set_impl_2(
                        updater,
                        modifier,
                        androidx.activity.c.u(factory, updater, groupKey, updater)
                    )
                    val fillMaxWidth = PaddingKt.`padding_qDBjuR0$default`(
                        Modifier.Companion_2,
                        Dp.constructor_impl(12),
                        0.0f,
                        0.0f,
                        0.0f,
                        14,
                        null
                    )
                    val `copy$default` = TextUnitKt.getSp(15)
                    val call = Color.Companion.getBlack_0d7_KjU()
                    val d5 =
                        FontWeight.Companion.getNormal()
                    val d1 = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                    // The conversation name is drawn in 15 sp black text with ellipsis overflow,
                    // and 12 dp of start padding.
                    TextKt.Text_Nvy7gAk(
                        d2.name,
                        SizeKt.`fillMaxWidth$default`(
                            fillMaxWidth,
                            0.0f,
                            1,
                            null
                        ),
                        call,
                        null,
                        `copy$default`,
                        null,
                        d5,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        d1,
                        false,
                        1,
                        0,
                        null,
                        null,
                        composer,
                        1597872,
                        24960,
                        241576
                    )
                    composer.endNode()

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }

                    return Unit
                }

                // Reached only when shouldExecute refused the run; the branch above returns before
                // this point.
                composer.skipToGroupEnd()

                return Unit
            }
        }
    }
}
