/*
 * Wraps a captured long and object as a two-argument callback: kind picks one of three branches,
 * and invoke casts its arguments to the types that branch needs, then forwards them with value and
 * delegate to a helper in DensityForcedSizeKt or AndroidCursorHandle_androidKt.
 */
package androidx.compose.ui.test;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 implements Function2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final long value;
    public final Object delegate;

    public ComposeLambda2(final int kind, final long value, final Object delegate) {
        this.kind = kind;
        this.value = value;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            // Any kind other than 0 or 1 runs here, so delegate must then be a Modifier; unboxing
            // o2 throws if it is null or not an Integer.
            default: {
                final Modifier modifier = (Modifier)this.delegate;
                final Composer composer = (Composer)o;
                final int intValue = (int)o2;
                return AndroidCursorHandle_androidKt.b(this.value, modifier, composer, intValue);
            }
            case 1: {
                final Function2 function2 = (Function2)this.delegate;
                final Composer composer2 = (Composer)o;
                final int intValue2 = (int)o2;
                return DensityForcedSizeKt.g(function2, this.value, composer2, intValue2);
            }
            // Takes a measure scope and Constraints instead of a Composer and int, and passes
            // value ahead of the delegate.
            case 0: {
                final Function2 function3 = (Function2)this.delegate;
                final SubcomposeMeasureScope subcomposeMeasureScope = (SubcomposeMeasureScope)o;
                final Constraints constraints = (Constraints)o2;
                return DensityForcedSizeKt.d(this.value, function3, subcomposeMeasureScope, constraints);
            }
        }
    }

    /**
     * Always builds the kind 1 branch, so delegate must be a Function2.
     */
    public ComposeLambda2(final Function2 function2, final long long1) {
        this.kind = 1;
        this.delegate = function2;
        this.value = long1;
    }
}
