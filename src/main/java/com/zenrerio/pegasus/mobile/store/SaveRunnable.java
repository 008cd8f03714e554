/*
 * Task that AdStore.save submits to its dispatcher; run forwards the stored context, request list
 * and callback to AdStore.saveImpl, so the reading, downloading and writing happen on the
 * dispatcher's thread, not the caller's.
 */
package com.zenrerio.pegasus.mobile.store;

import android.content.Context;

import java.util.List;

public final class SaveRunnable implements Runnable {
    public final AdStore adStore;
    public final Context context;
    public final List requests;
    public final AdStore.SaveCallback callback;

    public SaveRunnable(AdStore adStore, Context context, List requests, AdStore.SaveCallback callback) {
        this.adStore = adStore;
        this.context = context;
        this.requests = requests;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List requests = this.requests;
        AdStore.SaveCallback callback = this.callback;
        adStore.saveImpl(context, requests, callback);
    }
}
