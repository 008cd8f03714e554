/*
 * Two-argument composable callback of the form (Composer, Integer) holding a one-argument block
 * and a flag word. Selectors 0 and 1 hand both, plus the incoming Integer, to ReportDrawnKt
 * functions, and any other value draws the drawer sheet with that block.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import core.Unit;

import app.ui.drawer.DrawerSheetView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class n implements Function2 {
    // Selects which lambda body this instance runs.
    public final int a;
    public final Function1 b;
    public final int c;

    /**
     * The parameter order differs from the field order: the flags come first and the selector
     * second. Swapping them still compiles but silently picks a different body.
     */
    public n(int changed, int id, Function1 block) {
        a = id;
        b = block;
        c = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int id = this.a;
        Composer composer = (Composer) o;
        Integer integer = (Integer) o1;
        switch (id) {
            case 0:
                {
                    int intValue = integer;
                    return ReportDrawnKt.c(b, c, composer, intValue);
                }
            case 1:
                {
                    int intValue = integer;
                    return ReportDrawnKt.g(b, c, composer, intValue);
                }
            default:
                {
                    // The incoming Integer is unused here. The flags are rebuilt from the stored c
                    // with bit 0 set, so c = 6 becomes 7 before updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(c | 1);
                    DrawerSheetView.drawerSheetView(b, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
