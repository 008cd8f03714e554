/*
 * Zero-argument counterpart of the two-value binder: it stores two objects and, on invoke, calls
 * one of four targets with them, selected by the variant. The last branch also catches every value
 * above 2.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.TooltipState;

import ca.b0;

import kotlin.jvm.functions.Function0;

public final class d implements Function0 {
    // Chooses the call made by invoke.
    public final int a;
    public final Object b;
    /**
     * Must hold the type the selected branch casts to, except in variant 1, where it is passed
     * uncast to AnchoredDraggableState.e.
     */
    public final Object c;

    public d(int variant, Object first, Object second) {
        a = variant;
        b = first;
        c = second;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.g((Listener) b, (AccessibilityManager) c);
            case 1:
                return AnchoredDraggableState.e((AnchoredDraggableState) b, c);
            case 2:
                return AnimatedShapeKt.a((ea.r) b, (RoundedCornerShape) c);
            default:
                return BasicTooltipKt.c((b0) b, (TooltipState) c);
        }
    }
}
