/*
 * Binds three objects and applies one of five calls to them plus invoke's argument. Variants 0 and
 * 1 combine a MeasureScope, an anchors node and a Placeable with a PlacementScope. Variant 2 hands
 * a LifecycleOwner and two functions to a DisposableEffectScope call, and variant 3 pairs a
 * string, a b0 and a TooltipState with a semantics receiver. Any higher value takes a label
 * position and two states together with a Size.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.LifecycleOwner;

import ca.b0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class q implements Function1 {
    // Chooses the call made by invoke.
    public final int a;
    public final Object b;
    /**
     * Holds the second constructor argument while c holds the third, so the field names don't
     * follow argument order; each branch reads b, d, c in that order.
     */
    public final Object d;
    public final Object c;

    public q(int variant, Object first, Object second, Object third) {
        a = variant;
        b = first;
        d = second;
        c = third;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                return DraggableAnchorsNode.b((MeasureScope) b, (DraggableAnchorsNode) d, (Placeable) c,
                        (Placeable.PlacementScope) p1);
            case 1:
                return DraggableAnchorsNodeV2.b((MeasureScope) b, (DraggableAnchorsNodeV2) d, (Placeable) c,
                        (Placeable.PlacementScope) p1);
            case 2:
                return AccessibilityServiceStateProvider_androidKt.b((LifecycleOwner) b, (Function1) d, (Function0) c,
                        (DisposableEffectScope) p1);
            case 3:
                return BasicTooltipKt.d((String) b, (b0) d, (TooltipState) c, (SemanticsPropertyReceiver) p1);
            default:
                return TextFieldImplKt.i((TextFieldLabelPosition) b, (State) d, (MutableState) c, (Size) p1);
        }
    }
}
