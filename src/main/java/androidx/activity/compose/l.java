/*
 * Two-argument composable callback of the form (Composer, Integer) that holds a zero-argument
 * block and a flag word. Selectors 0 and 1 forward to ReportDrawnKt functions, and any other value
 * renders the home page with the block.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.cytelor.ui.HomePageKt;

public final class l implements Function2 {
    // Selects which lambda body this instance runs.
    public final int a;
    public final Function0 b;
    public final int c;

    public l(int changed, int id, Function0 block) {
        a = id;
        b = block;
        c = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The arguments are cast before the switch, so a wrong argument type fails whatever the
        // selector is.
        int id = this.a;
        Composer composer = (Composer) o;
        Integer integer = (Integer) o1;
        switch (id) {
            case 0:
                {
                    int intValue = integer;
                    return ReportDrawnKt.f(b, this.c, composer, intValue);
                }
            case 1:
                {
                    int intValue = integer;
                    return ReportDrawnKt.a(b, this.c, composer, intValue);
                }
            default:
                {
                    // ORs 1 into the stored flags and passes the result through
                    // updateChangedFlags, as Compose does when it restarts a composable; for
                    // example, c = 2 becomes 3. The incoming Integer is not used on this path.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                    HomePageKt.HomePage(b, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
