/*
 * Shares one single-argument callback class among three bodies. The selector fixed at construction
 * picks which static function receives the two untyped stored objects, cast to the types that body
 * expects, plus the invoke argument as an effect scope.
 */
package androidx.activity.compose;

import androidx.activity.FullyDrawnReporter;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    // Selects which lambda body this instance runs.
    public final int a;
    /**
     * Untyped so every body can reuse it; its real type depends on the selector, a back dispatcher
     * for 0 and 1 and a FullyDrawnReporter otherwise.
     */
    public final Object b;
    public final Object c;

    public e(int id, Object first, Object second) {
        a = id;
        b = first;
        c = second;
    }

    @Override
    public final Object invoke(Object o) {
        switch (a) {
            case 0:
                return BackHandlerKt.b((BackHandlerDispatcherCompat) b, (ComposeBackHandler) c,
                        (DisposableEffectScope) o);
            case 1:
                return BackHandlerKt.e((BackHandlerDispatcherCompat) b, (ComposeBackHandler) c,
                        (LifecycleStartStopEffectScope) o);
            // Selector 2 and every other unmatched value, including negatives, reach this body.
            default:
                return ReportDrawnKt.b((FullyDrawnReporter) b, (Function0) c, (DisposableEffectScope) o);
        }
    }
}
