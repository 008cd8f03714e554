/*
 * Zero-argument callback that holds a back handler, an enabled flag and a block. On invoke it
 * forwards all three to the back handler or predictive back handler function chosen by the
 * selector.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerCompat;

import core.Function;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class f_2 implements Function0 {
    // Selects which lambda body this instance runs.
    public final int a;
    public final BackHandlerCompat c;
    public final boolean b;
    /**
     * Typed only as Function, and each body casts it to the arity it needs: a Function0 for
     * selector 0 and a Function2 otherwise. A mismatched block fails with ClassCastException only
     * when invoke runs.
     */
    public final Function d;

    public f_2(BackHandlerCompat compat, boolean enabled, Function block, int id) {
        a = id;
        c = compat;
        b = enabled;
        d = block;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                {
                    ComposeBackHandler handler = (ComposeBackHandler) this.c;
                    Function0 callback = (Function0) this.d;
                    return BackHandlerKt.c(handler, b, callback);
                }
            // Every selector other than 0 takes this branch.
            default:
                {
                    ComposePredictiveBackHandler handler = (ComposePredictiveBackHandler) this.c;
                    Function2 callback = (Function2) this.d;
                    return PredictiveBackHandlerKt.e(handler, b, callback);
                }
        }
    }
}
