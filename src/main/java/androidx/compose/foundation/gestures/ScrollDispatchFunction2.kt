/*
 * Two-argument callback for scroll-by animation, 2D semantics scrolling and anchored dragging,
 * holding one Ref in state and one scope object. caseIndex 0 and the else branch take two Floats,
 * while cases 1 and 2 take two Offsets.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import java.io.Serializable
import kotlin.jvm.internal.Ref

class ScrollDispatchFunction2 : (Any?, Any?) -> Any? {
    val caseIndex: Int
    /**
     * Typed Serializable so that either a Ref.FloatRef or a Ref.LongRef fits. Each branch casts it
     * to the kind it expects.
     */
    val state: Serializable
    val scope: Any?

    constructor(scope: AnchoredDragScope, state: Ref.FloatRef) {
        this.caseIndex = 3
        this.scope = scope
        this.state = state
    }

    constructor(state: Serializable, scope: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.state = state
        this.scope = scope
    }

    override fun invoke(firstAmount: Any?, secondAmount: Any?): Any? {
        return when (caseIndex) {
            0 -> `ScrollExtensionsKt$animateScrollBy$2`.e(
                state as Ref.FloatRef,
                scope as ScrollScope,
                firstAmount as Float,
                secondAmount as Float,
            )

            1 -> `ScrollExtensionsKt$animateScrollBy$4`.e(
                state as Ref.LongRef,
                scope as Scroll2DScope,
                firstAmount as Offset,
                secondAmount as Offset,
            )

            2 -> `Scrollable2DKt$semanticsScrollBy$2`.e(
                state as Ref.LongRef,
                scope as NestedScrollScope,
                firstAmount as Offset,
                secondAmount as Offset,
            )

            else -> AnchoredDraggableKt.f(
                scope as AnchoredDragScope,
                state as Ref.FloatRef,
                firstAmount as Float,
                secondAmount as Float,
            )
        }
    }
}
