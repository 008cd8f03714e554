/*
 * Header list over HeaderMap's entries, cast to LinkedList, whose put either appends or replaces
 * by name depending on the mode. HttpRequest builds mode-1 lists, and RequestHolder builds mode-2
 * lists.
 */
package net.jalvovia;

import java.util.Iterator;
import java.util.LinkedList;

import headers.HeaderMap;

import util.StringResources;

public final class HeaderList extends HeaderMap {

    // mode 1 replaces headers of the same name, other modes append
    public final int mode;

    public HeaderList(int mode) {
        super(4);
        this.mode = mode;
    }

    @Override public final void put(String name, String value) {
        switch (mode) {
            case 0:
                ((LinkedList) this.entries).add(new HeaderEntry(name, value));
                return;
            // In mode 1 an empty name is silently ignored, while the appending modes pass it to
            // HeaderEntry, which throws IllegalArgumentException.
            case 1: {
                LinkedList entries = (LinkedList) this.entries;
                if (!StringResources.isEmpty(name)) {
                    // Existing matches are removed before the new entry is added, so the
                    // replacement ends up at the tail.
                    entries.removeAll(findAll(name));
                    entries.add(new HeaderEntry(name, value));
                }
                return;
            }
            default:
                ((LinkedList) this.entries).add(new HeaderEntry(name, value));
                return;
        }
    }

    /**
     * remove an http header
     */
    public void removeHeader(String name) {
        // remove every header whose name matches, ignoring case
        if (!StringResources.isEmpty(name)) {
            // Removing through the iterator avoids ConcurrentModificationException during the
            // scan.
            for(Iterator i=((LinkedList) entries).iterator(); i.hasNext();)
                if (((HeaderEntry) i.next()).name.equalsIgnoreCase(name))
                    i.remove();
        }
    }
}
