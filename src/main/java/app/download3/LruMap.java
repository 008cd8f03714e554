/*
 * Access-ordered LinkedHashMap that evicts its least recently used entry once it holds more than
 * eight entries.
 */
package app.download3;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    public final int maxEntries = 8;

    public LruMap() {
        super(4, 0.75f, true);
    }

    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxEntries;
    }
}
