/*
 * Binds one AnchoredDraggableState and defers one of five calls on it. invoke picks the target by
 * the variant: values 0 through 3 are mapped explicitly, and any other value, not only 4, reaches
 * AnchoredDraggableState.c.
 */
package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function0;

public final class i implements Function0 {
    // Chooses the call made by invoke.
    public final int a;
    /**
     * Shared by every branch; the same state instance goes to whichever target the variant
     * selects.
     */
    public final AnchoredDraggableState b;

    public i(AnchoredDraggableState state, int variant) {
        a = variant;
        b = state;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return AnchoredDraggableState$anchoredDrag$2.e(b);
            case 1:
                return AnchoredDraggableState$anchoredDrag$4.e(b);
            case 2:
                return AnchoredDraggableState.a(b);
            case 3:
                return AnchoredDraggableState.f(b);
            default:
                return AnchoredDraggableState.c(b);
        }
    }
}
