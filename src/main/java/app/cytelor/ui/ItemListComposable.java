/*
 * Captures the arguments of one SpecimenObservationView call, plus two change masks, and replays
 * that call with the Composer it is given. The arguments are the item list, its ItemList, the
 * selected item, five float view settings, a label, the scope, a modifier and a click callback.
 * Nothing is recomputed: the floats and references go back exactly as captured.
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
import model.SpecimenItem;

// Recomposition callback that runs SpecimenObservationUi.SpecimenObservationView again with the captured arguments.
public final class ItemListComposable implements Function2 {
    public final List items;
    public final ItemList itemList;
    public final SpecimenItem selectedItem;
    /**
     * The five floats are stored as primitives, so each replay passes the values taken at
     * construction even if their source has changed since.
     */
    public final float magnification;
    public final float brightness;
    public final float contrast;
    public final float focus;
    public final float rotation;
    public final String label;
    public final ca.b0 scope;
    public final Modifier modifier;
    public final Function1 onItemClick;
    public final int changed;
    public final int changed1;

    public ItemListComposable(List items, ItemList itemList, SpecimenItem selectedItem, float magnification, float brightness, float contrast, float focus, float rotation, String label, ca.b0 scope, Modifier modifier, Function1 onItemClick, int changed, int changed1) {
        this.items = items;
        this.itemList = itemList;
        this.selectedItem = selectedItem;
        this.magnification = magnification;
        this.brightness = brightness;
        this.contrast = contrast;
        this.focus = focus;
        this.rotation = rotation;
        this.label = label;
        this.scope = scope;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is set only on the first mask, so a captured changed of 4 goes into
        // updateChangedFlags as 5, while changed1 is normalized unaltered.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        SpecimenObservationUi.SpecimenObservationView(this.items, this.itemList, this.selectedItem, this.magnification, this.brightness, this.contrast, this.focus, this.rotation, this.label, this.scope, this.modifier, this.onItemClick, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
