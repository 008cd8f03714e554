/*
 * Replays one of three composables that take a change mask, a Composer, a modifier and two
 * actions: HomePageKt.DualActionBar, ActionRowHelper.ActionRow or ButtonDelegate.ButtonRow. The
 * variant chosen at construction decides which one every invoke calls.
 */
package app.cytelor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.download2.ActionRowHelper;
import app.download2.ButtonDelegate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback for composables taking a modifier and two actions; the variant selects the composable.
public final class ToolbarComposable implements Function2 {
    public final int variant;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Modifier modifier;
    public final int changed;

    /**
     * This constructor takes the mask first and the variant second, unlike the four-argument one,
     * so the two int arguments must not be swapped.
     */
    public ToolbarComposable(int changed, int variant, Modifier modifier, Function0 onPrimary, Function0 onSecondary) {
        this.variant = variant;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * The four-argument constructor fixes variant 0, which selects DualActionBar.
     */
    public ToolbarComposable(Modifier modifier, Function0 onPrimary, Function0 onSecondary, int changed) {
        this.variant = 0;
        this.modifier = modifier;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Variant 0 selects DualActionBar, 1 selects ActionRow and any other value selects
        // ButtonRow. Each branch sets bit 0 of the mask, so a captured 4 is normalized from 5.
        switch (variant) {
            case 0:
                HomePageKt.DualActionBar(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onPrimary, this.onSecondary);
                break;
            case 1:
                ActionRowHelper.ActionRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onPrimary, this.onSecondary);
                break;
            default:
                ButtonDelegate.ButtonRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onPrimary, this.onSecondary);
                break;
        }
        return Unit.INSTANCE;
    }
}
