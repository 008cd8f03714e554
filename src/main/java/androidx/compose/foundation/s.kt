/*
 * Bundles three single-argument callbacks behind one Function1, picked by an integer. Each branch
 * casts its three captured objects and its argument, then hands them with a captured Long to a
 * border, pull-to-refresh or paragraph helper. The Long is held in its own primitive field, and
 * its position in the helper call differs by branch.
 */
package androidx.compose.foundation

import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.e0
import kotlin.jvm.internal.g0_2

/**
 * Function1 whose behaviour is chosen by [a]; [b] is a captured long, the rest captured objects.
 */
class s : Function1<Any?, Any?> {
    /**
     * 0 selects the border branch and 1 the pull-to-refresh branch. Any other value, including the
     * 2 set by the first constructor, selects the paragraph branch.
     */
    @JvmField
    val a: Int

    @JvmField
    val b: Long

    @JvmField
    val c: Any?

    @JvmField
    val d: Any?

    @JvmField
    val e: Any?

    constructor(b: Long, c: FloatArray, d: e0, e: d0_2) {
        // This constructor fixes the paragraph branch, so its parameter types match that branch's
        // casts.
        a = 2
        this.b = b
        this.c = c
        this.d = d
        this.e = e
    }

    override fun invoke(p1: Any?): Any? {
        val result = when (a) {
            0 -> {
                val rect = c as Rect
                val ref = d as g0_2
                val colorFilter = e as ColorFilter
                val scope = p1 as ContentDrawScope
                BorderModifierNode.c(rect, ref, b, colorFilter, scope)
            }
            1 -> {
                val producer = c as FloatProducer
                val state = d as State<*>
                val path = e as Path
                val scope = p1 as DrawScope
                // with(scope) makes the DrawScope the receiver for the call, and the same scope is
                // also passed as the last argument.
                with(scope) { PullToRefreshKt.f(producer, state, b, path, this) }
            }
            else -> {
                val values = c as FloatArray
                val firstRef = d as e0
                val secondRef = e as d0_2
                val info = p1 as ParagraphInfo
                MultiParagraph.b(b, values, firstRef, secondRef, info)
            }
        }
        return result
    }

    /**
     * General constructor: the Long is third in the parameter list but stored in b. The index must
     * match the capture types, or invoke fails with a ClassCastException.
     */
    constructor(first: Any?, second: Any?, value: Long, third: Any?, index: Int) {
        a = index
        c = first
        d = second
        b = value
        e = third
    }
}
