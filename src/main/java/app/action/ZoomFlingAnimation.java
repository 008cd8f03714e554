/*
 * A coroutine body built as a Kotlin suspend lambda of two arguments, carrying a zoomable node, an
 * int direction and two offset and float pairs. Create copies all six captured values into a new
 * instance bound to the given continuation, and invoke builds one that way before running its
 * body.
 */
package app.action;

import androidx.compose.ui.geometry.Offset;

import ca.b0;

import com.github.drarilio.zoomimage.compose.zoom.ZoomableNode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ZoomFlingAnimation
extends SuspendLambda
implements Function2 {
    public final ZoomableNode node;
    public final int direction;
    public final Offset firstOffset;
    public final float firstValue;
    public final Offset secondOffset;
    public final float secondValue;

    public ZoomFlingAnimation(ZoomableNode zoomableNode, int n, Offset offset, float f, Offset offset2, float f2, Continuation continuation) {
        // The 2 is the lambda's arity, matching the two arguments invoke receives.
        super(2, continuation);
        this.node = zoomableNode;
        this.direction = n;
        this.firstOffset = offset;
        this.firstValue = f;
        this.secondOffset = offset2;
        this.secondValue = f2;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        // The first argument is not kept, so copies differ only in their continuation.
        return new ZoomFlingAnimation(this.node, this.direction, this.firstOffset, this.firstValue, this.secondOffset, this.secondValue, continuation);
    }

    /**
     * Casts the first argument to b0 and the second to a continuation, then runs a fresh instance
     * with Unit as its resume value.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        ((ZoomFlingAnimation)this.create((b0)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d3.e.S(object);
        this.node.a.getClass();
        throw null;
    }
}
