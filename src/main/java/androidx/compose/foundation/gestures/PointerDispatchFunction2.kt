/*
 * Two-argument callback with three captured objects. caseIndex 0 feeds a pointer change and an
 * Offset to DragGestureNode's pointer-input setup, together with a Ref.LongRef and a
 * VelocityTracker. Any other index feeds two Floats to the scroll-by semantics helper, together
 * with a Ref.FloatRef, ScrollingLogic and NestedScrollScope.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.jvm.internal.Ref

class PointerDispatchFunction2(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(notNull: Any?, notNull2: Any?): Any? {
        // Only 0 is matched exactly; every other index takes the semantics branch.
        return when (this.caseIndex) {
            0 -> {
                return `DragGestureNode$initializePointerInputNode$1`.c(
                    first as DragGestureNode,
                    second as Ref.LongRef,
                    third as VelocityTracker,
                    notNull as PointerInputChange,
                    notNull2 as Offset,
                )
            }

            else -> `ScrollableKt$semanticsScrollBy$2`.e(
                first as Ref.FloatRef,
                second as ScrollingLogic,
                third as NestedScrollScope,
                notNull as Float,
                notNull2 as Float,
            )
        }
    }
}
