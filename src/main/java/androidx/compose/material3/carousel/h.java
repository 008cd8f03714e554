/*
 * Packs the arguments of one of two composable calls so the call can be replayed as a function of
 * a Composer and an int. The first constructor stores a carousel state, fling behavior, padding
 * and content in the untyped fields h, i, j and k and sets variant 0, whose invoke casts them back
 * and calls CarouselKt.a. The second stores an item list, an ItemList, a callback and content in
 * those same fields and sets variant 1, which calls CommonComponents.MicroscopeControlPanel.
 * Because the fields are shared, the variant must match the constructor that filled them, or the
 * casts in invoke fail.
 */
package androidx.compose.material3.carousel;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import model.ItemList;

import ui.CommonComponents;

import v8.e;
import v8.z;

public final class h implements Function2 {
    // Chooses the call made by invoke: 0 for CarouselKt.a, otherwise the control panel.
    public final int a;
    /**
     * Typed as Object because each variant stores a different kind of value here; invoke casts it
     * back per branch.
     */
    public final Object h;
    public final float b;
    public final Modifier f;
    public final float c;
    public final Object i;
    public final boolean e;
    public final Object j;
    public final e k;
    /**
     * Holds the changed flags for variant 0 but the count argument for variant 1.
     */
    public final int d;
    /**
     * Holds the default flags for variant 0; for variant 1 it holds the caller's changed flags,
     * which invoke sets bit 0 on before passing them.
     */
    public final int g;

    public h(CarouselState state, float firstValue, Modifier modifier, float secondValue,
            TargetedFlingBehavior flingBehavior, boolean enabled, PaddingValues padding, Function4 content,
            int changedFlags, int defaultFlags) {
        a = 0;
        h = state;
        this.b = firstValue;
        this.f = modifier;
        c = secondValue;
        this.i = flingBehavior;
        e = enabled;
        this.j = padding;
        this.k = content;
        this.d = changedFlags;
        this.g = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (a) {
            case 0:
                {
                    CarouselState state = (CarouselState) h;
                    TargetedFlingBehavior flingBehavior = (TargetedFlingBehavior) this.i;
                    PaddingValues padding = (PaddingValues) this.j;
                    Function4 content = (Function4) this.k;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return CarouselKt.a(state, b, f, c, flingBehavior, e, padding, content, d, g, composer, intValue);
                }
            default:
                {
                    List items = (List) h;
                    ItemList itemList = (ItemList) this.i;
                    Function1 callback = (Function1) this.j;
                    Function2 content = (Function2) this.k;
                    Composer composer = (Composer) p1;
                    // Sets the lowest bit before handing the flags to the runtime helper; for
                    // example, stored flags 6 become 7 before that adjustment.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(g | 1);
                    // The panel's argument order differs from the field order: count d follows the
                    // two floats, and modifier f comes last before the composer.
                    CommonComponents.MicroscopeControlPanel(items, itemList, b, c, d, e, callback, content, f,
                            composer, updateChangedFlags);
                    // The panel's result is not returned; this branch always yields z.a.
                    return z.a;
                }
        }
    }

    public h(List items, ItemList itemList, float firstValue, float secondValue, int count, boolean enabled,
            Function1 callback, Function2 content, Modifier modifier, int changedFlags) {
        a = 1;
        h = items;
        this.i = itemList;
        this.b = firstValue;
        c = secondValue;
        this.d = count;
        e = enabled;
        this.j = callback;
        this.k = content;
        this.f = modifier;
        this.g = changedFlags;
    }
}
