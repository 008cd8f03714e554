/*
 * One-argument callback for transform animations that keeps a Ref.FloatRef and a TransformScope.
 * It casts the argument to a one-dimensional AnimationScope and forwards to the rotate-by helper
 * for caseIndex 0, or to the zoom-by helper for any other index.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import kotlin.jvm.internal.Ref

class TransformDispatchFunction1(
    val state: Ref.FloatRef,
    val scope: TransformScope,
    val caseIndex: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(animationScope: Any?): Any? {
        return when (this.caseIndex) {
            0 -> {
                return `TransformableStateKt$animateRotateBy$2`.e(
                    state,
                    scope,
                    animationScope as AnimationScope<Float, AnimationVector1D>,
                )
            }

            else -> `TransformableStateKt$animateZoomBy$3`.e(
                state,
                scope,
                animationScope as AnimationScope<Float, AnimationVector1D>,
            )
        }
    }
}
