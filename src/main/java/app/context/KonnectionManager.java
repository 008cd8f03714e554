/*
 * Holds an Android Context, plus a shared static SyncLock and a static slot for one instance.
 */
package app.context;

import android.content.Context;
import support.SyncLock;

public final class KonnectionManager {
    public final Context context;

    public static final SyncLock helper = new SyncLock(0);

    public KonnectionManager(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Volatile, so a write from one thread is seen by reads on other threads.
     */
    public static volatile KonnectionManager instance;
}
