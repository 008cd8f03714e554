/*
 * Runnable that dispatches one animation event to every callback in the drawable's c_3 list,
 * passing the drawable as the animated source. The list is read when run executes rather than when
 * the notifier is built, so callbacks registered in between are included. Each element is cast to
 * an AnimationCallback, because the list is a raw type.
 */
package app.animation2;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.github.drarilio.sketch.drawable.CrossfadeDrawable;

import java.util.ArrayList;

public final class CrossfadeCallbackNotifier implements Runnable {
    public final int eventType;
    public final CrossfadeDrawable drawable;

    public CrossfadeCallbackNotifier(CrossfadeDrawable drawable, int eventType) {
        this.eventType = eventType;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // Event type 0 reports the end, any other value the start
        switch (eventType) {
            case 0: {
                ArrayList callbacks = drawable.c_3;
                // The size is taken once before the loop, so callbacks added during dispatch are
                // not reached in this pass.
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    ((Animatable2Compat.AnimationCallback) callbacks.get(i)).onAnimationEnd(drawable);
                }
                break;
            }
            default: {
                ArrayList callbacks = drawable.c_3;
                int size = callbacks.size();
                for (int i = 0; i < size; i++) {
                    ((Animatable2Compat.AnimationCallback) callbacks.get(i)).onAnimationStart(drawable);
                }
                break;
            }
        }
    }
}
