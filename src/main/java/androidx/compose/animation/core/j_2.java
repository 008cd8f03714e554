/*
 * Captures an AnimationState and a kind so that a later invoke calls SuspendAnimationKt.d for kind
 * 0, or SuspendAnimationKt.j for any other kind, on that state.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class j_2 implements Function0 {
    // selects the call that invoke makes
    public final int a;
    public final AnimationState b;

    public j_2(int i, AnimationState animationState) {
        this.a = i;
        this.b = animationState;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return SuspendAnimationKt.d(b);
            default:
                return SuspendAnimationKt.j(b);
        }
    }
}
