/*
 * Wraps a stored function with a kind so that invoke forwards its argument, together with that
 * function, to one of two SuspendAnimationKt helpers.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import stdlib.Function;

public final class l implements Function1 {
    // selects the call that invoke makes
    public final int a;
    public final Function b;

    public l(Function function, int i) {
        this.a = i;
        this.b = function;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.h((Function2) this.b, (AnimationScope) obj);
            default:
                // In this branch the stored function must be a Function1 and the argument a Long,
                // while kind 0 needs a Function2 and an AnimationScope.
                Function1 target = (Function1) this.b;
                return SuspendAnimationKt.e((Long) obj, target);
        }
    }
}
