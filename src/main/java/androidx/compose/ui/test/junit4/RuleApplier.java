/*
 * Implements apply by forwarding base and description unchanged to one of two
 * AndroidComposeTestRule_androidKt helpers: d for kind 0, e for any other kind.
 */
package androidx.compose.ui.test.junit4;

import kd.e;

import od.j_2;

public final class RuleApplier implements jd.d {
    // Selects which rule body apply runs.
    public final int kind;

    public RuleApplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final j_2 apply(final j_2 base, final e description) {
        switch (this.kind) {
            default: {
                return AndroidComposeTestRule_androidKt.e(base, description);
            }
            case 0: {
                return AndroidComposeTestRule_androidKt.d(base, description);
            }
        }
    }
}
