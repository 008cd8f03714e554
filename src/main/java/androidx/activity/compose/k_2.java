/*
 * Single-argument callback with two bodies. The selector decides whether its argument is read as a
 * Function0 or as a CompositionLocalAccessorScope before it is forwarded.
 */
package androidx.activity.compose;

import androidx.compose.runtime.CompositionLocalAccessorScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class k_2 implements Function1 {
    // Selects which lambda body this instance runs.
    public final int a;

    public k_2(int id) {
        a = id;
    }

    @Override
    public final Object invoke(Object o) {
        switch (a) {
            case 0:
                return ReportDrawnComposition.a((Function0) o);
            // Every selector other than 0.
            default:
                return LocalActivityKt.a((CompositionLocalAccessorScope) o);
        }
    }
}
