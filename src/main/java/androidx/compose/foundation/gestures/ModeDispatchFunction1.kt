/*
 * One-argument callback with five captured objects. caseIndex 0 hands them, with the argument as a
 * Float, to mouse-wheel scroll dispatch. Any other index hands them to the AnchoredDraggableState
 * companion helper.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import kotlin.jvm.internal.Ref

class ModeDispatchFunction1(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(animationScope: Any?): Any? {
        // In the non-zero branch the argument is passed on uncast, so only the helper constrains
        // its type. In case 0, a null or non-Float argument fails the cast.
        return when (this.caseIndex) {
            0 -> {
                return `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.e(
                    first as MouseWheelScrollingLogic,
                    second as Ref.ObjectRef<Any?>,
                    third as Ref.FloatRef,
                    fourth as ScrollingLogic,
                    fifth as Ref.BooleanRef,
                    animationScope as Float,
                )
            }

            else -> AnchoredDraggableState.Companion.h(
                first as (Float) -> Unit,
                second as (() -> Float),
                third as AnimationSpec<Float>,
                fourth as DecayAnimationSpec<Float>,
                fifth as (Float) -> Unit,
                animationScope,
            )
        }
    }
}
