/*
 * Wraps seven single-argument callbacks behind one Function1 that captures a single value. An
 * integer picks a branch, which casts the capture and the argument, passes both to a click,
 * marquee, tooltip, border, traversal or scroll helper, and returns what that helper returns.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode

/**
 * Function1 whose behaviour is chosen by [a]; [b] is the captured value.
 */
class y(receiver: Any?, index: Int) : Function1<Any?, Any?> {
    /**
     * Branch selector: 0 to 5 pick their own branches. Any other value, negative included, falls
     * to the scroll branch, which expects a ScrollState capture and a Float argument.
     */
    @JvmField
    val a: Int = index

    /**
     * The single capture, cast in invoke. A value that does not fit the chosen branch fails only
     * when invoke runs.
     */
    @JvmField
    val b: Any? = receiver

    override fun invoke(p1: Any?): Any? {
        val result = when (a) {
            0 -> {
                val node = b as ClickableNode
                val offset = p1 as Offset
                `ClickableNode$createPointerInputNodeIfNeeded$1`.a(node, offset)
            }
            1 -> {
                val contentScope = b as ContentDrawScope
                val drawScope = p1 as DrawScope
                MarqueeModifierNode.b(contentScope, drawScope)
            }
            2 -> {
                val placeable = b as Placeable
                val placementScope = p1 as Placeable.PlacementScope
                MarqueeModifierNode.a(placeable, placementScope)
            }
            3 -> {
                val state = b as BasicTooltipState
                val effectScope = p1 as DisposableEffectScope
                BasicTooltipKt.a(state, effectScope)
            }
            4 -> {
                val node = b as BorderModifierNode
                val cacheScope = p1 as CacheDrawScope
                BorderModifierNode.b(node, cacheScope)
            }
            5 -> {
                val ref = b as kotlin.jvm.internal.c0_2
                val node = p1 as TraversableNode
                // The capture here is a c0_2 reference, and p1 is the TraversableNode passed in.
                ClickableKt.a(ref, node)
            }
            else -> {
                val state = b as ScrollState
                // p1 must be a boxed Float; an Int or Double argument throws a ClassCastException
                // rather than being converted.
                val delta = p1 as Float
                ScrollState.e(state, delta)
            }
        }
        return result
    }
}
