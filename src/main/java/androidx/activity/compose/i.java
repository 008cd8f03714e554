/*
 * Single-argument callback binding a back dispatcher and a predictive back handler. invoke
 * forwards both, plus its argument, to one of two PredictiveBackHandlerKt functions. The selector
 * decides whether that argument is read as a disposable effect scope or as a lifecycle start/stop
 * scope.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

public final class i implements Function1 {
    // Selects which lambda body this instance runs.
    public final int a;
    public final BackHandlerDispatcherCompat b;
    /**
     * Declared with its concrete handler type, so invoke needs no cast for it, unlike the loosely
     * typed fields in the sibling classes.
     */
    public final ComposePredictiveBackHandler c;

    public i(BackHandlerDispatcherCompat compat, ComposePredictiveBackHandler handler, int id) {
        a = id;
        b = compat;
        c = handler;
    }

    @Override
    public final Object invoke(Object o) {
        switch (a) {
            case 0:
                {
                    ComposePredictiveBackHandler handler = this.c;
                    // Passing a different scope type while the selector is 0 throws
                    // ClassCastException here.
                    DisposableEffectScope scope = (DisposableEffectScope) o;
                    return PredictiveBackHandlerKt.d(b, handler, scope);
                }
            // Any selector besides 0 expects a LifecycleStartStopEffectScope instead.
            default:
                {
                    ComposePredictiveBackHandler handler = this.c;
                    LifecycleStartStopEffectScope scope = (LifecycleStartStopEffectScope) o;
                    return PredictiveBackHandlerKt.f(b, handler, scope);
                }
        }
    }
}
