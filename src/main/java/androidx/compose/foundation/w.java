/*
 * Like class v but without its extra boolean, stores seven clickable settings. It forwards them,
 * together with the Modifier, Composer and changed int, to ClickableKt.d.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class w implements Function3 {
    public final boolean a;
    public final Role c;
    public final Function0 f;
    public final String d;
    public final String b;
    public final Function0 g;
    public final Function0 e;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Modifier modifier = (Modifier)p1;
        Composer composer = (Composer)p2;
        int changed = (Integer)p3;
        // Letter order a to g puts contentDescription fourth, before onClick, onLongClick and
        // onDoubleClick, unlike the constructor's order. Reordering the fields or parameters
        // shifts which value each argument receives.
        return ClickableKt.d(this.a, this.b, this.c, this.d, this.e, this.f, this.g, modifier, composer, changed);
    }

    public w(boolean enabled, String label, Role role, Function0 onClick, Function0 onLongClick, Function0 onDoubleClick, String contentDescription) {
        this.a = enabled;
        this.b = label;
        this.c = role;
        this.d = contentDescription;
        this.e = onClick;
        this.f = onLongClick;
        this.g = onDoubleClick;
    }
}
