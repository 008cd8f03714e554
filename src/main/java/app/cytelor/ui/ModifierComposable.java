/*
 * Replays one of three composables that take only a change mask, a Composer, a modifier and a
 * click action. The variant stored at construction decides which one runs on every invoke.
 */
package app.cytelor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition callback for composables taking a modifier and a click action; the variant selects the composable.
public final class ModifierComposable implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;

    public ModifierComposable(Modifier modifier, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * This constructor fixes the variant at 2, so invoke always falls to the default branch and
     * runs ObservationButton.
     */
    public ModifierComposable(Function0 onClick, Modifier modifier, int changed) {
        this.variant = 2;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Variant 0 runs lockedContentMask and 1 runs ClickableCard, while any other value,
        // including the 2 set by the second constructor, runs ObservationButton. All three receive
        // flags, composer, modifier and action in that order, and each sets bit 0 of the captured
        // mask first.
        switch (variant) {
            case 0:
                HomePageKt.lockedContentMask(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                break;
            case 1:
                ClickableCardKt.ClickableCard(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                break;
            default:
                SpecimenObservationUi.ObservationButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, this.onClick);
                break;
        }
        return Unit.INSTANCE;
    }
}
