/*
 * Pairs a Transition with a kind so that invoke hands the Transition and the incoming
 * DisposableEffectScope to TransitionKt.i for kind 0 or TransitionKt.f for any other kind.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class p implements Function1 {
    // selects the call that invoke makes
    public final int a;
    public final Transition b;

    public p(Transition transition, int i) {
        a = i;
        b = transition;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (a) {
            case 0:
                return TransitionKt.i(b, (DisposableEffectScope) obj);
            default:
                return TransitionKt.f(b, (DisposableEffectScope) obj);
        }
    }
}
