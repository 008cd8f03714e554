/*
 * One-argument callback holding four captured objects. caseIndex 0 routes to content-in-view
 * animation, 1 to the default fling, and any other index to mouse-wheel scrolling. Case 0 reads
 * the argument as a Float; the others read it as a one-dimensional AnimationScope.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import ca.j1_2
import kotlin.jvm.internal.Ref

class FourArgDispatchFunction1(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Builds case 2 and takes fourth before third. The mouse-wheel branch passes them in that same
     * order, so the captured animation callback ends up in third.
     */
    constructor(
        first: Ref.FloatRef,
        second: MouseWheelScrollingLogic,
        fourth: NestedScrollScope,
        third: (AnimationScope<Float, AnimationVector1D>) -> Unit,
    ) : this(first, second, third, fourth, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(notNull: Any?): Any? {
        return when (this.caseIndex) {
            0 -> `ContentInViewNode$launchAnimation$2$1`.i(
                first as ContentInViewNode,
                second as UpdatableAnimationState,
                third as j1_2,
                fourth as NestedScrollScope,
                notNull as Float,
            )

            // first and third are both Ref.FloatRef here, so both casts accept either value and
            // only their positions decide which ref the fling code gets.
            1 -> `DefaultFlingBehavior$performFling$2`.e(
                first as Ref.FloatRef,
                second as ScrollScope,
                third as Ref.FloatRef,
                fourth as DefaultFlingBehavior,
                notNull as AnimationScope<Float, AnimationVector1D>,
            )

            else -> MouseWheelScrollingLogic.a(
                first as Ref.FloatRef,
                second as MouseWheelScrollingLogic,
                fourth as NestedScrollScope,
                third as ((AnimationScope<Float, AnimationVector1D>) -> Unit),
                notNull as AnimationScope<Float, AnimationVector1D>,
            )
        }
    }
}
