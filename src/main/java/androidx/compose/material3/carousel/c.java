/*
 * Holds every argument of a carousel composable call so the call can be replayed later as a
 * function of a Composer and an int. invoke casts its two parameters and forwards all twelve
 * stored values, in a fixed order, to either CarouselKt.b or CarouselKt.o. The two constructors
 * differ only in where the modifier sits in their parameter list and in the variant each sets, so
 * the constructor chosen at creation fixes which target runs. All fields are final, so each replay
 * passes the same arguments.
 */
package androidx.compose.material3.carousel;

import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class c implements Function2 {
    // Chooses the call made by invoke: 0 for CarouselKt.b, otherwise CarouselKt.o.
    public final int a;
    public final CarouselState b;
    public final float d;
    public final Modifier c;
    public final float e;
    public final TargetedFlingBehavior f;
    public final boolean g;
    public final float h;
    public final float i;
    public final PaddingValues j;
    public final Function4 k;
    /**
     * Passed through unchanged as the eleventh argument, with m as the twelfth; invoke never
     * alters either.
     */
    public final int l;
    public final int m;

    public c(CarouselState state, float firstValue, Modifier modifier, float secondValue,
            TargetedFlingBehavior flingBehavior, boolean enabled, float thirdValue, float fourthValue,
            PaddingValues padding, Function4 content, int changedFlags, int defaultFlags) {
        // Variant 0 routes invoke to CarouselKt.b; the other constructor sets 1 instead.
        a = 0;
        this.b = state;
        this.d = firstValue;
        c = modifier;
        this.e = secondValue;
        this.f = flingBehavior;
        this.g = enabled;
        this.h = thirdValue;
        this.i = fourthValue;
        this.j = padding;
        this.k = content;
        this.l = changedFlags;
        this.m = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.a;
        Composer composer = (Composer) p1;
        switch (variant) {
            case 0:
                {
                    // p2 must be a boxed Integer: null fails on unboxing and any other type fails
                    // on the cast, before the target is called.
                    int intValue = (Integer) p2;
                    return CarouselKt.b(b, d, c, e, f, g, h, i, j, k, l, m, composer, intValue);
                }
            default:
                {
                    int intValue = (Integer) p2;
                    return CarouselKt.o(b, d, c, e, f, g, h, i, j, k, l, m, composer, intValue);
                }
        }
    }

    public c(CarouselState state, Modifier modifier, float firstValue, float secondValue,
            TargetedFlingBehavior flingBehavior, boolean enabled, float thirdValue, float fourthValue,
            PaddingValues padding, Function4 content, int changedFlags, int defaultFlags) {
        // Variant 1 sends invoke to the default branch, CarouselKt.o.
        a = 1;
        this.b = state;
        c = modifier;
        this.d = firstValue;
        this.e = secondValue;
        this.f = flingBehavior;
        this.g = enabled;
        this.h = thirdValue;
        this.i = fourthValue;
        this.j = padding;
        this.k = content;
        this.l = changedFlags;
        this.m = defaultFlags;
    }
}
