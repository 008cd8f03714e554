/*
 * Holds every argument of one ObjectiveLensButton call so that the composable can be called again
 * with the same values when Compose restarts its group. The invoke method is its only behaviour,
 * and it returns Unit.
 */
package app.cytelor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback that runs SpecimenObservationUi.ObjectiveLensButton again with the captured arguments.
public final class ButtonComposable implements Function2 {
    public final String label;
    public final boolean selected;
    public final boolean enabled;
    public final ca.b0 scope;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;

    public ButtonComposable(String label, boolean selected, boolean enabled, ca.b0 scope, Function0 onClick, Modifier modifier, int changed) {
        this.label = label;
        this.selected = selected;
        this.enabled = enabled;
        this.scope = scope;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing in 1 sets the lowest bit of the captured mask before updateChangedFlags normalizes
        // it; for example, a captured changed of 6 goes in as 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SpecimenObservationUi.ObjectiveLensButton(this.label, this.selected, this.enabled, this.scope, this.onClick, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
