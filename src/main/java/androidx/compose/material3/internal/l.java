/*
 * Stateless one-argument function that routes its argument to one of eight targets by the variant.
 * Four of the targets take a SemanticsPropertyReceiver, one a Lifecycle.Event and one a
 * TraversableNode, while the two AnchoredDraggableState targets take the argument uncast.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

public final class l implements Function1 {
    // Chooses the call made by invoke.
    public final int a;

    public l(int variant) {
        a = variant;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                return BasicEdgeToEdgeDialog_androidKt$BasicEdgeToEdgeDialog$dialog$1$1$1.a((SemanticsPropertyReceiver) p1);
            case 1:
                return AccessibilityServiceStateProvider_androidKt.c((Lifecycle.Event) p1);
            case 2:
                return AccessibilityUtilKt.c((SemanticsPropertyReceiver) p1);
            case 3:
                return AccessibilityUtilKt.a((SemanticsPropertyReceiver) p1);
            case 4:
                // There is no cast here, so any object, including null, reaches
                // AnchoredDraggableState.b unchanged, and the same holds for d below.
                return AnchoredDraggableState.b(p1);
            case 5:
                return AnchoredDraggableState.d(p1);
            case 6:
                return ChildParentSemanticsKt.a((SemanticsPropertyReceiver) p1);
            // Values of 7 and above, and negative values, all land here.
            default:
                return ChildSemanticsNode.b((TraversableNode) p1);
        }
    }
}
