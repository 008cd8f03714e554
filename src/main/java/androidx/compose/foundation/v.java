/*
 * Captures the settings of a clickable element. When invoked with a Modifier, a Composer and a
 * changed-flags int, it passes all of them to ClickableKt.c and returns that call's result.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class v implements Function3 {
    public final boolean a;
    public final Role c;
    public final Function0 f;
    public final boolean g;
    public final String d;
    public final String b;
    public final Function0 h;
    public final Function0 e;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Modifier modifier = (Modifier)p1;
        Composer composer = (Composer)p2;
        int changed = (Integer)p3;
        // Fields go out in letter order a to h, which differs from the constructor's order.
        // contentDescription comes before the three callbacks, and indicatorEnabled sits between
        // onLongClick and onDoubleClick.
        return ClickableKt.c(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, modifier, composer, changed);
    }

    public v(boolean enabled, String label, Role role, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, String contentDescription, boolean indicatorEnabled) {
        this.a = enabled;
        this.b = label;
        this.c = role;
        this.d = contentDescription;
        this.e = onClick;
        this.f = onLongClick;
        this.g = indicatorEnabled;
        this.h = onDoubleClick;
    }
}
