/*
 * Binds two values of varying type and applies a call to them plus invoke's argument, choosing
 * among four targets by the variant. The targets are an accessibility handler that takes a
 * Lifecycle.Event, a tooltip handler that takes a FocusState, and two text-field steps that take a
 * DrawScope or a CacheDrawScope. Both fields are untyped, so the objects passed in must match the
 * types the chosen branch casts to.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.material3.TooltipState;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.lifecycle.Lifecycle;

import ca.b0;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    // Chooses the call made by invoke.
    public final int a;
    /**
     * Cast per branch to Listener, b0, Outline or Shape, depending on the variant.
     */
    public final Object b;
    public final Object c;

    public c(int variant, Object first, Object second) {
        a = variant;
        b = first;
        c = second;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.e((Listener) b, (AccessibilityManager) c,
                        (Lifecycle.Event) p1);
            case 1:
                return BasicTooltipKt.e((b0) b, (TooltipState) c, (FocusState) p1);
            case 2:
                return TextFieldImplKt.c((Outline) b, (ColorProducer) c, (DrawScope) p1);
            // Any variant above 2 falls through to this branch, not only 3.
            default:
                return TextFieldImplKt.h((Shape) b, (ColorProducer) c, (CacheDrawScope) p1);
        }
    }
}
