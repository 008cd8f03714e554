/*
 * Defers a boolean read from a State for the text-field code: variant 0 returns
 * TextFieldImplKt.k(state), and any other variant returns TextFieldImplKt.f(state).
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class u implements Function0 {
    // Chooses the call made by invoke.
    public final int a;
    public final State b;

    public u(State state, int variant) {
        a = variant;
        b = state;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch (a) {
            case 0:
                result = TextFieldImplKt.k(b);
                break;
            default:
                result = TextFieldImplKt.f(b);
                break;
        }
        // The primitive result is boxed to a Boolean on return, since invoke must return an
        // Object.
        return result;
    }
}
