/*
 * Captures a Placeable and an int offset for a later placement step. invoke receives the
 * Placeable.PlacementScope and forwards the placeable, the offset and the scope to
 * AccessibilityUtilKt.e for variant 0, or to AccessibilityUtilKt.b for any other variant.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    // Chooses the call made by invoke.
    public final int a;
    public final Placeable b;
    public final int c;

    /**
     * The variant comes last here, unlike the two-object binders in this package, so check the
     * argument order when creating one.
     */
    public e(Placeable placeable, int offset, int variant) {
        a = variant;
        b = placeable;
        c = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                {
                    int offset = this.c;
                    Placeable.PlacementScope scope = (Placeable.PlacementScope) p1;
                    return AccessibilityUtilKt.e(b, offset, scope);
                }
            default:
                {
                    int offset = this.c;
                    Placeable.PlacementScope scope = (Placeable.PlacementScope) p1;
                    return AccessibilityUtilKt.b(b, offset, scope);
                }
        }
    }
}
