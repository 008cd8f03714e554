/*
 * Captures a Transition and a kind so that invoke calls Transition.c for kind 0 and Transition.d
 * for every other kind, returning that call's result.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class m implements Function0 {
    // selects the call that invoke makes
    public final int a;
    public final Transition b;

    public m(Transition transition, int i) {
        a = i;
        b = transition;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return Transition.c(b);
            default:
                return Transition.d(b);
        }
    }
}
