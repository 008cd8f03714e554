/*
 * Replays a MicroscopeSliderItem call with the label, float value, reset action, value-change
 * callback and modifier captured at construction, giving the restarted composable the same inputs.
 */
package app.cytelor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback that runs SpecimenObservationUi.MicroscopeSliderItem again with the captured arguments.
public final class TextFieldComposable implements Function2 {
    public final String label;
    /**
     * The value is held as a primitive and stays fixed from construction on.
     */
    public final float value;
    public final Function0 onReset;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final int changed;

    public TextFieldComposable(String label, float value, Function0 onReset, Function1 onValueChange, Modifier modifier, int changed) {
        this.label = label;
        this.value = value;
        this.onReset = onReset;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // A captured changed of 2 becomes 3 once bit 0 is ORed in, and that is the value
        // updateChangedFlags normalizes.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SpecimenObservationUi.MicroscopeSliderItem(this.label, this.value, this.onReset, this.onValueChange, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
