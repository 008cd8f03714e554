/*
 * Listener that calls the retrying ad call's expose with the stored view and both callbacks
 * whenever the view tree reports a scroll change. It keeps no state of its own, and all four
 * references are fixed at construction.
 */
package app.ads3;

import android.view.View;
import android.view.ViewTreeObserver;

import ads.selfdsp.SelfDspEventCallback;
import ads.selfdsp.SelfDspLoadCallback;

/** 滚动监听 */
public final class ScrollChangeTrigger implements ViewTreeObserver.OnScrollChangedListener {
    public final RetryingAdCall retryingAdCall;
    public final View view;
    public final SelfDspEventCallback eventCallback;
    public final SelfDspLoadCallback loadCallback;

    public ScrollChangeTrigger(View view, SelfDspEventCallback eventCallback, SelfDspLoadCallback loadCallback, RetryingAdCall retryingAdCall) {
        this.retryingAdCall = retryingAdCall;
        this.view = view;
        this.eventCallback = eventCallback;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onScrollChanged() {
        // Scroll changes can arrive in quick bursts, so expose may be called many times for the
        // same view and arguments.
        retryingAdCall.expose(view, eventCallback, loadCallback);
    }
}
