/*
 * Binds a SeekableTransitionState and a kind into a one-argument function that forwards a Long to
 * one of two static helpers on that state.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

public final class h implements Function1 {
    // selects the call that invoke makes
    public final int a;
    public final SeekableTransitionState b;

    public h(SeekableTransitionState seekableTransitionState, int i) {
        a = i;
        b = seekableTransitionState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing happens before the switch, so a non-Long argument fails for every kind.
        long longValue = ((Long) obj).longValue();
        switch (a) {
            case 0:
               return SeekableTransitionState.c(b, longValue);
            default:
                return SeekableTransitionState.b(b, longValue);
        }
    }
}
