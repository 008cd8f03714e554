/*
 * Pointer-input handler bound to a MouseZoomNode that runs one of two event loops, chosen by the
 * type given at construction: a PointerMoveCollector or a PointerScrollHandler. Each loop runs
 * inside awaitPointerEventScope with the node. If the suspend call returns the coroutine-suspended
 * marker, that marker is passed back so the caller can resume later. Otherwise Unit is returned.
 */
package app.action;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import com.github.drarilio.zoomimage.compose.zoom.MouseZoomNode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MouseZoomPointerHandler implements PointerInputEventHandler {
    public final int type;
    public final MouseZoomNode node;

    public MouseZoomPointerHandler(MouseZoomNode node, int n) {
        this.type = n;
        this.node = node;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // Type 0 selects the move collector; every other value, not only 1, falls through to the
        // scroll handler.
        switch (this.type) {
            case 0: {
                Object object = pointerInputScope.awaitPointerEventScope(new PointerMoveCollector(this.node, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    object = Unit.INSTANCE;
                }
                return object;
            }
            default: {
                Object object = pointerInputScope.awaitPointerEventScope(new PointerScrollHandler(this.node, null), continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    object = Unit.INSTANCE;
                }
                return object;
            }
        }
    }
}
