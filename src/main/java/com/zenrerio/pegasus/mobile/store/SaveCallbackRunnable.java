/*
 * Carries a SaveCallback and its result so notifySaveCallback can post it to the main thread,
 * where run delivers the error or null.
 */
package com.zenrerio.pegasus.mobile.store;

public final class SaveCallbackRunnable implements Runnable {
    public final AdStore.SaveCallback callback;
    public final Throwable error;

    public SaveCallbackRunnable(AdStore.SaveCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        callback.onSaveComplete(error);
    }
}
