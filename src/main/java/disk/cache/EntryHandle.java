/*
 * Reference-counted handle on an entry of a CacheDiskStore. The closed flag makes close act only
 * once per handle, so closing twice cannot decrement the entry's refCount twice. The decrement and
 * any removal both happen under the store lock.
 */
package disk.cache;

import java.io.Closeable;

public final class EntryHandle implements Closeable {
    public boolean closed;
    public final CacheDiskStore cache;
    public final CacheEntry entry;

    public EntryHandle(CacheDiskStore cacheDiskStore, CacheEntry cacheEntry) {
        this.cache = cacheDiskStore;
        this.entry = cacheEntry;
    }

    @Override
    public final void close() {
        if (!this.closed) {
            this.closed = true;
            CacheDiskStore cacheDiskStore = this.cache;
            synchronized (cacheDiskStore.lock) {
                CacheEntry cacheEntry = this.entry;
                // An evicted entry is only dropped once its last handle is closed.
                if (--cacheEntry.refCount == 0 && cacheEntry.evicted) {
                    cacheDiskStore.removeEntry(cacheEntry);
                }
            }
        }
    }
}
