/*
 * Packs three unrelated one-argument callbacks into one function object. caseIndex picks the
 * target, which gets value, first, second and the call's argument. Case 0 forwards to
 * UpdatableAnimationState with the argument as a Long. Case 1 forwards to LazyLayoutScrollScopeKt
 * with an AnimationScope. Any other index forwards to AndroidCursorHandle_androidKt with a
 * ContentDrawScope.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.jvm.internal.Ref

class CaseDispatchFunction1(
    val value: Float,
    val first: Any?,
    val second: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Builds the case-0 object. Here value comes second, while the primary constructor takes it
     * first.
     */
    constructor(
        first: UpdatableAnimationState,
        value: Float,
        second: (Long) -> Unit,
    ) : this(value, first, second, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(notNull: Any?): Any? {
        // The casts happen only inside the chosen branch. A caseIndex paired with another case's
        // fields therefore fails with ClassCastException when invoked, not when constructed.
        return when (this.caseIndex) {
            0 -> {
                return UpdatableAnimationState.b(
                    first as UpdatableAnimationState,
                    value,
                    second as ((
                        Long,
                    ) -> Unit),
                    notNull as Long,
                )
            }

            1 -> {
                return LazyLayoutScrollScopeKt.b(
                    value,
                    first as Ref.FloatRef,
                    second as LazyLayoutScrollScope,
                    notNull as AnimationScope<Float, AnimationVector1D>,
                )
            }

            else -> AndroidCursorHandle_androidKt.a(
                value,
                first as ImageBitmap,
                second as ColorFilter,
                notNull as ContentDrawScope,
            )
        }
    }
}
