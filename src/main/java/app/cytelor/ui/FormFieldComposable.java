/*
 * Captures the twelve arguments and two change masks of a HomePageKt.SearchArea call and, when
 * invoked with a Composer, calls SearchArea again with them in the same order. The state fields,
 * the four callbacks and the modifier pass through unchanged; only the masks are transformed.
 */
package app.cytelor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import model.SpecimenItem;

// Recomposition callback that runs HomePageKt.SearchArea again with the captured arguments.
public final class FormFieldComposable implements Function2 {
    public final boolean enabled;
    public final String query;
    public final boolean focused;
    public final boolean loading;
    public final String placeholder;
    public final boolean showResults;
    public final SpecimenItem selectedItem;
    public final Function0 onBack;
    public final Function1 onQueryChange;
    public final Function1 onSearch;
    public final Function1 onItemClick;
    public final Modifier modifier;
    /**
     * Two masks are kept side by side and are never merged; each goes to its own parameter of
     * SearchArea.
     */
    public final int changed;
    public final int changed1;

    public FormFieldComposable(boolean enabled, String query, boolean focused, boolean loading, String placeholder, boolean showResults, SpecimenItem selectedItem, Function0 onBack, Function1 onQueryChange, Function1 onSearch, Function1 onItemClick, Modifier modifier, int changed, int changed1) {
        this.enabled = enabled;
        this.query = query;
        this.focused = focused;
        this.loading = loading;
        this.placeholder = placeholder;
        this.showResults = showResults;
        this.selectedItem = selectedItem;
        this.onBack = onBack;
        this.onQueryChange = onQueryChange;
        this.onSearch = onSearch;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first mask has bit 0 ORed in; for example, a captured changed of 0 becomes 1
        // before normalization.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask goes through updateChangedFlags without the extra bit, so a captured
        // changed1 of 0 is still 0 on input.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        boolean enabled = this.enabled;
        HomePageKt.SearchArea(enabled, this.query, this.focused, this.loading, this.placeholder, this.showResults, this.selectedItem, this.onBack, this.onQueryChange, this.onSearch, this.onItemClick, this.modifier, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
