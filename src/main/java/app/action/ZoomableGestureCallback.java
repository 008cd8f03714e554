/*
 * Single-argument callback for a ZoomableNode, where the kind number fixed at construction decides
 * what happens to each incoming value. Kind 0 takes a Velocity. The other kinds take an Offset and
 * either leave it unused or forward it to one of the node's optional listeners.
 */
package app.action;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Velocity;

import ca.e0;

import com.github.drarilio.zoomimage.compose.zoom.ZoomableNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ZoomableGestureCallback implements Function1 {
    public final int kind;
    public final ZoomableNode node;

    public ZoomableGestureCallback(ZoomableNode zoomableNode, int n) {
        this.kind = n;
        this.node = zoomableNode;
    }

    @Override
    public final Object invoke(Object object) {
        ZoomableNode node;
        Function1 function1;
        // Every branch returns Unit, so no kind hands a result back to its caller.
        switch (this.kind) {
            case 0: {
                Velocity velocity = (Velocity) object;
                node = this.node;
                // A new LaunchedAction carrying the node and the velocity is handed to e0.D
                // together with the node's coroutine scope.
                e0.D(node.getCoroutineScope(), null, null, new LaunchedAction(node, velocity, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                Offset offset = (Offset) object;
                return Unit.INSTANCE;
            }
            case 2: {
                Offset offset = (Offset) object;
                node = this.node;
                node.a.getClass();
                return Unit.INSTANCE;
            }
            case 3: {
                Offset offset = (Offset) object;
                function1 = this.node.b;
                // Listener b is optional; when it is null the offset is dropped.
                if (function1 != null) {
                    function1.invoke(offset);
                }
                return Unit.INSTANCE;
            }
            // Kind 4 and every value not matched above land here and use listener c, which is
            // likewise skipped when null.
            default: {
                Offset offset = (Offset) object;
                function1 = this.node.c;
                if (function1 != null) {
                    function1.invoke(offset);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
