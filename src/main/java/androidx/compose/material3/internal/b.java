/*
 * Zero-argument function with no captured state. invoke returns
 * AccessibilityServiceStateProvider_androidKt.d() for variant 0 and
 * BasicEdgeToEdgeDialog_androidKt.a() for every other variant, so the variant given at
 * construction is its only input.
 */
package androidx.compose.material3.internal;

import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    // Chooses the call made by invoke.
    public final int a;

    public b(int variant) {
        a = variant;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return AccessibilityServiceStateProvider_androidKt.d();
            default:
                return BasicEdgeToEdgeDialog_androidKt.a();
        }
    }
}
