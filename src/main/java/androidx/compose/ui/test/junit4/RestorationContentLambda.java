/*
 * Forwards a Composer and an unboxed int, along with a captured receiver and block, to one of two
 * StateRestorationTester helpers chosen by kind.
 */
package androidx.compose.ui.test.junit4;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import v8.e;

public final class RestorationContentLambda implements Function2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final Object receiver;
    public final e block;

    public RestorationContentLambda(final Object receiver, final e block, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                // Every nonzero kind expects a StateRestorationTester receiver and a Function2
                // block.
                return StateRestorationTester.d((StateRestorationTester)this.receiver, (Function2)this.block, (Composer)o, (int)o2);
            }
            // Kind 0 instead needs a RestorationRegistry receiver and a Function3 block.
            case 0: {
                return StateRestorationTester.g((StateRestorationTester.RestorationRegistry)this.receiver, (Function3)this.block, (Composer)o, (int)o2);
            }
        }
    }
}
