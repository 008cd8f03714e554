/*
 * Replays a SpecimenObservationIndicatorView call with the list, its ItemList, a size, the scope,
 * a modifier and a click callback captured at construction, and supplies the Composer it is
 * invoked with.
 */
package app.cytelor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import items.ItemList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback that runs SpecimenObservationUi.SpecimenObservationIndicatorView again with the captured arguments.
public final class ListComposable implements Function2 {
    public final List items;
    public final ItemList itemList;
    public final float size;
    public final ca.b0 scope;
    public final Modifier modifier;
    public final Function1 onItemClick;
    public final int changed;

    public ListComposable(List items, ItemList itemList, float size, ca.b0 scope, Modifier modifier, Function1 onItemClick, int changed) {
        this.items = items;
        this.itemList = itemList;
        this.size = size;
        this.scope = scope;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The mask has bit 0 ORed in inline, so a captured changed of 2 is normalized from 3.
        SpecimenObservationUi.SpecimenObservationIndicatorView(this.items, this.itemList, this.size, this.scope, this.modifier, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
