/*
 * Two-argument drag callback that shares one Ref.FloatRef. caseIndex 0 passes the ref, the pointer
 * change and the over-slop amount to the horizontal drag helper, and any other index passes them
 * to the vertical one.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

class DragDirectionFunction2(
    val scope: Ref.FloatRef,
    val caseIndex: Int,
) : (PointerInputChange, Float) -> Any? {

    override fun invoke(pointerInputChange: PointerInputChange, overSlop: Float): Any? {
        return when (this.caseIndex) {
            0 -> {
                return `DragGestureDetectorKt$detectHorizontalDragGestures$5`.e(
                    scope,
                    pointerInputChange,
                    overSlop,
                )
            }

            else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.e(
                scope,
                pointerInputChange,
                overSlop,
            )
        }
    }
}
