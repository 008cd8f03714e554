/*
 * Listener that calls the retrying ad call's expose with the stored view and both callbacks each
 * time the view tree finishes a global layout pass. It holds no state of its own, and all four
 * references are fixed at construction.
 */
package app.ads3;

import android.view.View;
import android.view.ViewTreeObserver;

import ads.selfdsp.SelfDspEventCallback;
import ads.selfdsp.SelfDspLoadCallback;

/** 全局布局监听 */
public final class GlobalLayoutTrigger implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RetryingAdCall retryingAdCall;
    public final View view;
    public final SelfDspEventCallback eventCallback;
    public final SelfDspLoadCallback loadCallback;

    public GlobalLayoutTrigger(View view, SelfDspEventCallback eventCallback, SelfDspLoadCallback loadCallback, RetryingAdCall retryingAdCall) {
        this.retryingAdCall = retryingAdCall;
        this.view = view;
        this.eventCallback = eventCallback;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onGlobalLayout() {
        // This fires on every layout pass while the listener is registered, so expose can receive
        // the same arguments many times.
        retryingAdCall.expose(view, eventCallback, loadCallback);
    }
}
