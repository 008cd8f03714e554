/*
 * Defers one node callback until it is invoked. The stored node is cast according to a and passed
 * to CombinedClickableNode.d for kind 0, MarqueeModifierNode$runAnimation$2.e for kind 1, or
 * ScrollableAreaNode.a otherwise.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class z implements Function0 {
    public final Modifier.Node b;
    // Selects which node callback invoke runs.
    public final int a;

    @Override
    public final Object invoke() {
        switch (this.a) {
            default: {
                return ScrollableAreaNode.a((ScrollableAreaNode)this.b);
            }
            case 1: {
                return MarqueeModifierNode$runAnimation$2.e((MarqueeModifierNode)this.b);
            }
            case 0: 
        }
        return CombinedClickableNode.d((CombinedClickableNode)this.b);
    }

    /**
     * The node must be an instance of the class its kind expects, because invoke casts it without
     * checking.
     */
    public z(int kind, Modifier.Node node) {
        this.a = kind;
        this.b = node;
    }
}
