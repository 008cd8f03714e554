/*
 * Packs one of two no-argument actions on a captured RestorationRegistry into a Function0; kind 0
 * forwards to StateRestorationTester.h and every other kind to StateRestorationTester.e.
 */
package androidx.compose.ui.test.junit4;

import kotlin.jvm.functions.Function0;

public final class RestorationCallback implements Function0 {
    // Selects which lambda body invoke runs.
    public final int kind;
    /**
     * Passed as the only argument on both branches.
     */
    public final StateRestorationTester.RestorationRegistry registry;

    public RestorationCallback(final StateRestorationTester.RestorationRegistry registry, final int kind) {
        this.kind = kind;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return StateRestorationTester.e(this.registry);
            }
            case 0: {
                return StateRestorationTester.h(this.registry);
            }
        }
    }
}
