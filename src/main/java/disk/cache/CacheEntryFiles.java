/*
 * Wraps an Editor and caches the paths of its files 0 and 1 at construction. openSnapshot
 * completes the editor with true and looks the entry up by key under the store lock, so no other
 * holder of that lock runs between the two steps. It returns null when the store has no entry for
 * the key.
 */
package disk.cache;

import d6.Editor;
import okio.Path;

public final class CacheEntryFiles {
    public final Editor editor;
    public final Path firstFile;
    public final Path secondFile;

    public CacheEntryFiles(Editor editor) {
        this.editor = editor;
        this.firstFile = editor.file(0);
        this.secondFile = editor.file(1);
    }

    public final SnapshotReader openSnapshot() {
        Editor editor = this.editor;
        CacheDiskStore cacheDiskStore = (CacheDiskStore) editor.store;
        EntryHandle entryHandle;
        synchronized (cacheDiskStore.lock) {
            editor.complete(true);
            entryHandle = cacheDiskStore.get(((CacheEntry) editor.entry).key);
        }
        if (entryHandle == null) {
            return null;
        }
        return new SnapshotReader(entryHandle);
    }
}
