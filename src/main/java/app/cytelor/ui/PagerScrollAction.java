/*
 * Builds a click action that hands a PagerJob for the given PagerState to ca.e0.D along with the
 * stored scope. Variants 0 to 2 first compare the pager's current page with a fixed page number
 * and do nothing when they match; the default variant always hands its job over.
 */
package app.cytelor.ui;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Launches a pager job for the variant, skipping it when the pager already shows the matching page.
public final class PagerScrollAction implements Function0 {
    public final int variant;
    public final ca.b0 scope;
    public final PagerState pagerState;

    /**
     * The two-argument constructor sets variant 3, which reaches the default branch, where there
     * is no page check.
     */
    public PagerScrollAction(PagerState pagerState, ca.b0 scope) {
        this.variant = 3;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    public PagerScrollAction(PagerState pagerState, ca.b0 scope, int variant) {
        this.variant = variant;
        this.pagerState = pagerState;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                PagerState pagerState = this.pagerState;
                // Variant 0 is skipped when the current page is 0; for example, a tap while on
                // page 0 returns Unit without creating a job.
                if (pagerState.getCurrentPage() != 0) {
                    PagerJob job = new PagerJob(0, null, pagerState);
                    ca.e0.D(this.scope, null, null, job, 3);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PagerState pagerState = this.pagerState;
                // Variant 1 is skipped on page 2 rather than page 1, yet the job it creates is
                // numbered 1; variant 2 likewise pairs job 2 with page 1.
                if (pagerState.getCurrentPage() != 2) {
                    PagerJob job = new PagerJob(1, null, pagerState);
                    ca.e0.D(this.scope, null, null, job, 3);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PagerState pagerState = this.pagerState;
                if (pagerState.getCurrentPage() != 1) {
                    PagerJob job = new PagerJob(2, null, pagerState);
                    ca.e0.D(this.scope, null, null, job, 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                ca.b0 scope = this.scope;
                PagerState pagerState = this.pagerState;
                ca.e0.D(scope, null, null, new PagerJob(3, null, pagerState), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
