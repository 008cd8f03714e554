/*
 * Packs two single-argument callbacks into one class. The constructor stores a handler, a flag and
 * a selector. invoke passes both stored values, plus its argument cast to a lifecycle start/stop
 * effect scope, to the function the selector picks.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

public final class d implements Function1 {
    // Selects which lambda body this instance runs.
    public final int a;
    public final BackHandlerCompat c;
    public final boolean b;

    public d(BackHandlerCompat compat, boolean enabled, int id) {
        a = id;
        c = compat;
        b = enabled;
    }

    @Override
    public final Object invoke(Object o) {
        switch (a) {
            case 0:
                return BackHandlerKt.d((ComposeBackHandler) c, b, (LifecycleStartStopEffectScope) o);
            default:
                // Any selector other than 0 lands here, so the stored handler must be a
                // ComposePredictiveBackHandler or the cast throws ClassCastException.
                return PredictiveBackHandlerKt.c((ComposePredictiveBackHandler) c, b, (LifecycleStartStopEffectScope) o);
        }
    }
}
