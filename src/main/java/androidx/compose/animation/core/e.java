/*
 * Defers one of two static calls on a captured object until invoke runs; the kind passed at
 * construction picks which call is made and how the object is cast.
 */
package androidx.compose.animation.core;

import coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class e implements Function0 {
    // selects the call that invoke makes
    public final int a;
    public final Object b;

    public e(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return InfiniteTransition$run$1$1.i((CoroutineScope) this.b);
            default:
                return SeekableTransitionState.a((SeekableTransitionState) this.b);
        }
    }
}
