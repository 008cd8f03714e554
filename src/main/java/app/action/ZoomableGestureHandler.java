/*
 * Pointer-input handler for a ZoomableNode that wires gesture callbacks into one of two detectors,
 * chosen by the kind given at construction. Kind 0 builds an event callback, a drag callback and a
 * kind-0 ZoomableGestureCallback, wraps them in a PointerGestureBlock and runs it through
 * awaitEachGesture, which applies the block to each gesture in turn. Any other kind builds five
 * callbacks into a PointerTransformBlock and passes it to e0.m. In both paths a suspended result
 * is passed back unchanged, and a completed result becomes Unit.
 */
package app.action;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import ca.e0;

import com.github.drarilio.zoomimage.compose.zoom.ZoomableNode;

import gesture.pointer.PointerGestureBlock;
import gesture.pointer.PointerTransformBlock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ZoomableGestureHandler implements PointerInputEventHandler {
    public final int kind;
    public final ZoomableNode node;

    public ZoomableGestureHandler(ZoomableNode zoomableNode, int n) {
        this.kind = n;
        this.node = zoomableNode;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Object object;
                ZoomableEventCallback eventCallback = new ZoomableEventCallback(this.node, 0);
                ZoomableDragCallback dragCallback = new ZoomableDragCallback(this.node, 0);
                // Kind 0 makes this callback expect a Velocity rather than an Offset.
                ZoomableGestureCallback flingCallback = new ZoomableGestureCallback(this.node, 0);
                Object object2 = ForEachGestureKt.awaitEachGesture(pointerInputScope, new PointerGestureBlock(eventCallback, dragCallback, flingCallback, null), continuation);
                if (object2 != (object = CoroutineSingletons.COROUTINE_SUSPENDED)) {
                    object2 = Unit.INSTANCE;
                }
                if (object2 == object) {
                    object2 = object;
                }
                return object2;
            }
            default: {
                Object object;
                ZoomableGestureCallback emptyCallback = new ZoomableGestureCallback(this.node, 1);
                ZoomableGestureCallback stateCallback = new ZoomableGestureCallback(this.node, 2);
                // Kinds 3 and 4 forward offsets to the node's b and c listeners, while kinds 1 and
                // 2 forward nothing.
                ZoomableGestureCallback primaryListener = new ZoomableGestureCallback(this.node, 3);
                ZoomableNode zoomableNode = this.node;
                ZoomableEventCallback eventCallback = new ZoomableEventCallback(zoomableNode, 1);
                ZoomableGestureCallback secondaryListener = new ZoomableGestureCallback(zoomableNode, 4);
                Object object3 = e0.m(new PointerTransformBlock(pointerInputScope, eventCallback, primaryListener, emptyCallback, stateCallback, secondaryListener, null, 0), continuation);
                if (object3 != (object = CoroutineSingletons.COROUTINE_SUSPENDED)) {
                    object3 = Unit.INSTANCE;
                }
                if (object3 == object) {
                    object3 = object;
                }
                return object3;
            }
        }
    }
}
