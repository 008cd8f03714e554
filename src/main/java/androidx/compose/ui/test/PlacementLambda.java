/*
 * Wraps a captured list as a one-argument placement callback: invoke passes the list and the
 * Placeable.PlacementScope it receives to one of two DensityForcedSizeKt helpers, picked by kind.
 */
package androidx.compose.ui.test;

import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final ArrayList measurables;

    public PlacementLambda(final ArrayList measurables, final int kind) {
        this.kind = kind;
        this.measurables = measurables;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                // Every kind except 0 runs this branch; the list itself is handed on, so changes
                // to it after construction are seen here.
                return DensityForcedSizeKt.a(this.measurables, (Placeable.PlacementScope)o);
            }
            case 0: {
                return DensityForcedSizeKt$DensityForcedSize$1$1$measurables$1$1$1$1.a(this.measurables, (Placeable.PlacementScope)o);
            }
        }
    }
}
