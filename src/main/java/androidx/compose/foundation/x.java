/*
 * Stores an enabled flag and three captured values. When invoked with a Modifier, a Composer and a
 * changed int, it returns the result of one of three modifier factories chosen by a: ClickableKt.b
 * for kind 0, ToggleableKt.a for kind 1, and TextFieldScrollKt.b for any other value. The general
 * constructor writes its three objects into e, c and d, and each case casts those slots to the
 * types its factory takes. The enabled flag b goes to every factory unchanged.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class x implements Function3 {
    // Selects which modifier factory invoke calls.
    public final int a;
    /**
     * c, d and e are untyped, and invoke casts them per kind. A value of the wrong type for its
     * kind throws ClassCastException only when invoke runs.
     */
    public final Object c;
    public final boolean b;
    public final Object d;
    public final Object e;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Modifier modifier;
        switch (this.a) {
            default: {
                TextFieldScrollerPosition textFieldScrollerPosition = (TextFieldScrollerPosition)this.e;
                OverscrollEffect overscrollEffect = (OverscrollEffect)this.c;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource)this.d;
                modifier = (Modifier)p1;
                Composer composer = (Composer)p2;
                int changed = (Integer)p3;
                boolean enabled = this.b;
                return TextFieldScrollKt.b(textFieldScrollerPosition, enabled, overscrollEffect, mutableInteractionSource, modifier, composer, changed);
            }
            case 1: {
                ToggleableState toggleableState = (ToggleableState)this.e;
                Role role = (Role)this.c;
                Function0 function0 = (Function0)this.d;
                modifier = (Modifier)p1;
                Composer composer = (Composer)p2;
                int changed = (Integer)p3;
                boolean enabled = this.b;
                return ToggleableKt.a(toggleableState, enabled, role, function0, modifier, composer, changed);
            }
            case 0: 
        }
        // Kind 0 has no case body and falls out of the switch to this clickable call. Its e holds
        // the label, c the role and d the click callback.
        String label = (String)this.e;
        Role role = (Role)this.c;
        Function0 onClick = (Function0)this.d;
        Modifier modifier2 = (Modifier)p1;
        Composer composer = (Composer)p2;
        int changed = (Integer)p3;
        return ClickableKt.b(this.b, label, role, onClick, modifier2, composer, changed);
    }

    public x(int kind, Object first, Object second, Object third, boolean enabled) {
        this.a = kind;
        this.e = first;
        this.b = enabled;
        this.c = second;
        this.d = third;
    }

    /**
     * Typed shortcut that fixes kind 0. It puts the label, role and onClick into e, c and d, the
     * same slots the general constructor would use.
     */
    public x(boolean enabled, String label, Role role, Function0 onClick) {
        this.a = 0;
        this.b = enabled;
        this.e = label;
        this.c = role;
        this.d = onClick;
    }
}
