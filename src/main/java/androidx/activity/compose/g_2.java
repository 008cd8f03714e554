/*
 * Two-argument composable callback taking (Composer, Integer) that replays a call with its stored
 * enabled flag, onBack callback and two int flag words. The selector picks one of three
 * BackHandler functions in different packages.
 */
package androidx.activity.compose;

import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class g_2 implements Function2 {
    // Selects which lambda body this instance runs.
    public final int a;
    public final boolean b;
    public final Function0 c;
    /**
     * Passed through unchanged together with e; no body here reads or alters either value itself.
     */
    public final int d;
    public final int e;

    public g_2(boolean enabled, Function0 onBack, int changed, int defaults, int id) {
        a = id;
        b = enabled;
        c = onBack;
        d = changed;
        e = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (a) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Unboxing throws NullPointerException if the second argument is null, and the
                    // cast throws if it is not an Integer.
                    int intValue = (Integer) o1;
                    return BackHandlerKt.a(b, c, d, e, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return BackHandler_androidKt.b(b, c, d, e, composer, intValue);
                }
            // Reached for every selector other than 0 and 1, including negative values.
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return androidx.compose.ui.backhandler.BackHandler_androidKt.b(b, c, d, e, composer, intValue);
                }
        }
    }
}
