/*
 * Runs a download through an ordered list of handlers. Each handler passes control on by finishing
 * the continuation it receives, so handlers may finish either synchronously or later. After the
 * last handler, the caller's callback is finished.
 */
package app.install;

import com.ss.android.socialbase.downloader.e.dl;

import java.util.ArrayList;

import p6.ListDefaults;
import p6.setPrivacy;

public final class InstallChain implements setPrivacy {
    /**
     * Volatile, so an instance written by one thread is visible to other threads that read it.
     */
    public static volatile InstallChain INSTANCE;
    /**
     * Must be set before handle is called, because it is read without a null check.
     */
    public ArrayList handlers;

    public final void dispatchFrom(dl download, int index, ListDefaults callback) {
        ArrayList arrayList = this.handlers;
        // Reaching the list size, or any negative index, ends the chain. An index above the size
        // is not caught here and reaches get, which throws IndexOutOfBoundsException.
        if (index == arrayList.size() || index < 0) {
            callback.finish();
            return;
        }
        ChainContinuation continuation = new ChainContinuation();
        continuation.chain = this;
        continuation.index = index;
        continuation.download = download;
        continuation.callback = callback;
        ((setPrivacy) arrayList.get(index)).handle(download, continuation);
    }

    @Override
    public final void handle(dl download, ListDefaults callback) {
        // A null download or an empty list finishes the callback at once without calling any
        // handler; otherwise dispatch starts at index 0.
        if (download == null || this.handlers.size() == 0) {
            callback.finish();
        } else {
            dispatchFrom(download, 0, callback);
        }
    }
}
