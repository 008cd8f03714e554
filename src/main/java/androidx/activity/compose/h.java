/*
 * Zero-argument supplier whose invoke returns the result of one of six static factories, picked by
 * the selector. It holds no other state, so instances with the same selector behave alike.
 */
package androidx.activity.compose;

import kotlin.jvm.functions.Function0;

public final class h implements Function0 {
    // Selects which lambda body this instance runs.
    public final int a;

    public h(int id) {
        a = id;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return ComposeBackHandler.a();
            case 1:
                return ActivityResultRegistryKt.c();
            case 2:
                return LocalActivityResultRegistryOwner.a();
            case 3:
                return LocalFullyDrawnReporterOwner.a();
            case 4:
                return LocalOnBackPressedDispatcherOwner.a();
            // Selector 5 and every value outside 0 to 4 fall through here.
            default:
                return ReportDrawnKt.e();
        }
    }
}
