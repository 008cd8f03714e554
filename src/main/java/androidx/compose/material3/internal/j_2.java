/*
 * Binds one captured object and applies a call to it together with invoke's argument. Variants 0
 * and 1 receive a DisposableEffectScope for the dialog and tooltip targets, and variant 2 pairs a
 * SemanticsPropertyReceiver with a TraversableNode. Any higher value pairs a Placeable with a
 * PlacementScope.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class j_2 implements Function1 {
    // Chooses the call made by invoke.
    public final int a;
    /**
     * Untyped so that one class serves all four branches; its runtime type must be DialogWrapper,
     * TooltipState, SemanticsPropertyReceiver or Placeable to match the variant.
     */
    public final Object b;

    public j_2(Object captured, int variant) {
        a = variant;
        b = captured;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                return BasicEdgeToEdgeDialog_androidKt.b((DialogWrapper) b, (DisposableEffectScope) p1);
            case 1:
                return BasicTooltipKt.g((TooltipState) b, (DisposableEffectScope) p1);
            case 2:
                return ChildSemanticsNode.a((SemanticsPropertyReceiver) b, (TraversableNode) p1);
            default:
                return TextFieldImplKt.b((Placeable) b, (Placeable.PlacementScope) p1);
        }
    }
}
