/*
 * Adapts four two-argument calls to one Function2: three forward a Composer and an int to
 * StateRestorationTester or DeviceConfigurationOverrideKt$then$1, while kind 2 forwards a Density
 * and a SemanticsNode to BoundsAssertionsKt. The receiver and block captured in the constructor
 * are cast per kind and passed along with both arguments.
 */
package androidx.compose.ui.test;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import v8.e;

public final class ContentLambda implements Function2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final Object receiver;
    public final e block;

    public ContentLambda(final Object receiver, final e block, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            // Any kind other than 0, 1 or 2 runs here, needing a StateRestorationTester receiver
            // and a Function2 block.
            default: {
                return StateRestorationTester.c((StateRestorationTester)this.receiver, (Function2)this.block, (Composer)o, (int)o2);
            }
            case 1: {
                return StateRestorationTester.g((StateRestorationTester.RestorationRegistry)this.receiver, (Function3)this.block, (Composer)o, (int)o2);
            }
            case 2: {
                return BoundsAssertionsKt.l((SemanticsNodeInteraction)this.receiver, (Function1)this.block, (Density)o, (SemanticsNode)o2);
            }
            case 0: {
                return DeviceConfigurationOverrideKt$then$1.a((DeviceConfigurationOverride)this.receiver, (Function2)this.block, (Composer)o, (int)o2);
            }
        }
    }
}
