/*
 * One-argument callback that routes by caseIndex to seven targets in drag, transform,
 * bring-into-view and animation code. Each target gets the two captured objects and the call's
 * argument. The argument's type depends on the case: a DragEvent.DragDelta for 0 to 2, an
 * AnimationScope for 3 and 4, a Throwable for 5, and a Long for any other index.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class DragDispatchFunction1(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(dragDelta: Any?): Any? {
        // Indexes 0 to 5 are matched exactly. Every other value, including negatives, reaches the
        // UpdatableAnimationState branch.
        return when (this.caseIndex) {
            0 -> `Draggable2DNode$drag$2`.e(
                first as Drag2DScope,
                second as Draggable2DNode,
                dragDelta as DragEvent.DragDelta,
            )

            1 -> `DraggableNode$drag$2`.e(
                first as DragScope,
                second as DraggableNode,
                dragDelta as DragEvent.DragDelta,
            )

            2 -> `ScrollableNode$drag$2$1`.e(
                first as NestedScrollScope,
                second as ScrollingLogic,
                dragDelta as DragEvent.DragDelta,
            )

            3 -> `TransformableStateKt$animateBy$3`.e(
                first as Ref.ObjectRef<Any?>,
                second as TransformScope,
                dragDelta as AnimationScope<Float, AnimationVector1D>,
            )

            4 -> `TransformableStateKt$animatePanBy$2`.e(
                first as Ref.LongRef,
                second as TransformScope,
                dragDelta as androidx.compose.animation.core.AnimationScope<Offset, AnimationVector2D>,
            )

            // Here first is the queue, second is the request and the argument is a Throwable. A
            // null argument fails the non-null cast.
            5 -> BringIntoViewRequestPriorityQueue.a(
                first as BringIntoViewRequestPriorityQueue,
                second as ContentInViewNode.Request,
                dragDelta as Throwable,
            )

            else -> UpdatableAnimationState.a(
                first as UpdatableAnimationState,
                second as ((Long) -> Unit),
                dragDelta as Long,
            )
        }
    }
}
