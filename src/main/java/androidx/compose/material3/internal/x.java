/*
 * Binds one State for a graphics-layer block. invoke passes the state and the GraphicsLayerScope
 * to the placeholder, prefix or suffix handler of the text-field decoration box. The handler is
 * chosen by variant 0, variant 1 or any other value, in that order.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class x implements Function1 {
    // Chooses the call made by invoke.
    public final int a;
    public final State b;

    public x(State state, int variant) {
        a = variant;
        b = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                return TextFieldImplKt$CommonDecorationBox$3$decoratedPlaceholder$1.a(b, (GraphicsLayerScope) p1);
            case 1:
                return TextFieldImplKt$CommonDecorationBox$3$decoratedPrefix$1.a(b, (GraphicsLayerScope) p1);
            default:
                return TextFieldImplKt$CommonDecorationBox$3$decoratedSuffix$1.a(b, (GraphicsLayerScope) p1);
        }
    }
}
