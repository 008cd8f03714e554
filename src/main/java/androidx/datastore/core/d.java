/*
 * Zero-argument function that forwards to one of three static MultiProcessCoordinator methods on
 * the captured coordinator, picked by the selector set at construction.
 */
package androidx.datastore.core;

import kotlin.jvm.functions.Function0;

public final class d implements Function0 {
    public final int a;
    public final MultiProcessCoordinator b;

    public d(MultiProcessCoordinator coordinator, int selector) {
        this.a = selector;
        this.b = coordinator;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return MultiProcessCoordinator.a(b);
            case 1:
                return MultiProcessCoordinator.c(b);
            // Every selector besides 0 and 1, negatives included, falls through to b.
            default:
                return MultiProcessCoordinator.b(b);
        }
    }
}
