/*
 * Turns one captured object into a Function2 that forwards to one of two helpers chosen by kind.
 */
package androidx.compose.ui.test;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function2;

public final class ForcedSizeLambda implements Function2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final Object receiver;

    public ForcedSizeLambda(final Object receiver, final int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            // Any nonzero kind treats receiver as an AlignmentLine and forwards the Density and
            // SemanticsNode arguments.
            default: {
                return BoundsAssertionsKt.a((AlignmentLine)this.receiver, (Density)o, (SemanticsNode)o2);
            }
            case 0: {
                // Here receiver must be a Function2 and goes last, after the Composer and the
                // unboxed int.
                return DeviceConfigurationOverride_androidKt$ForcedSize$1.a((Composer)o, (int)o2, (Function2)this.receiver);
            }
        }
    }
}
