/*
 * Turns a captured receiver into a one-argument callback that forwards to a StateRestorationTester
 * helper, with kind choosing which helper runs and how receiver is cast.
 */
package androidx.compose.ui.test.junit4;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class RestorationEffect implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final Object receiver;

    public RestorationEffect(final Object receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                return StateRestorationTester.b((StateRestorationTester)this.receiver, (DisposableEffectScope)o);
            }
            case 0: {
                // The argument is passed on uncast, unlike the other branch, which requires a
                // DisposableEffectScope.
                return StateRestorationTester.RestorationRegistry.a((StateRestorationTester.RestorationRegistry)this.receiver, o);
            }
        }
    }
}
