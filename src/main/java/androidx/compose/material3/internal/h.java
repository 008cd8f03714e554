/*
 * Two-argument function with no captured values. Variant 0 casts its arguments to SaverScope and
 * AnchoredDraggableState for the companion's a. Every other variant passes two IntRect values to
 * DropdownMenuPositionProvider.a.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.unit.IntRect;

import kotlin.jvm.functions.Function2;

public final class h implements Function2 {
    // Chooses the call made by invoke.
    public final int a;

    public h(int variant) {
        a = variant;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (a) {
            case 0:
                return ((AnchoredDraggableState.Companion) null).a((SaverScope) p1, (AnchoredDraggableState) p2);
            default:
                // Both arguments must be IntRect; anything else throws ClassCastException.
                return DropdownMenuPositionProvider.a((IntRect) p1, (IntRect) p2);
        }
    }
}
