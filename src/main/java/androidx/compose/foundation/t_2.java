/*
 * Holds a modifier, a one-argument function and a changed-flags int so that one of two composable
 * calls can be run again from a Composer. Each constructor fixes the kind through its argument
 * order.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import core.UnitValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.cytelor.ui.MinePageKt;

public final class t_2 implements Function2 {
    public final Modifier c;
    public final Function1 b;
    public final int d;
    // Selects which composable invoke calls again.
    public final int a;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only kinds 0 and 1 are ever set. Kind 1 calls MinePage itself and ignores p2. Kind 0
        // falls out of the switch and passes both d and the caller's int to CanvasKt.c.
        switch (this.a) {
            default: {
                Composer composer = (Composer)p1;
                // ORing in 1 sets bit 0 of the stored flags before the runtime adjusts them. For
                // example, d = 6 is handed in as 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                MinePageKt.MinePage(this.c, this.b, composer, changed);
                return UnitValue.INSTANCE;
            }
            case 0: 
        }
        Composer composer = (Composer)p1;
        int changed = (Integer)p2;
        return CanvasKt.c(this.c, this.b, this.d, composer, changed);
    }

    public t_2(Modifier modifier, Function1 content, int changed) {
        this.a = 0;
        this.c = modifier;
        this.b = content;
        this.d = changed;
    }

    public t_2(Function1 content, Modifier modifier, int changed) {
        this.a = 1;
        this.b = content;
        this.c = modifier;
        this.d = changed;
    }
}
