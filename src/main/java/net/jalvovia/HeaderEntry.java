/*
 * A validated header name paired with a value that becomes an empty string when null; HeaderList
 * stores its entries as these.
 */
package net.jalvovia;

import androidx.compose.foundation.gestures.b;

import util.StringResources;

/**
 * an http header entry consists of name and value
 */
public final class HeaderEntry {
    public final String name;
    public final String value;

    public HeaderEntry(String name, String value) {
        if (StringResources.isEmpty(name)) throw new IllegalArgumentException("name");
        this.name = name;
        this.value = value == null? "" : value;
    }

    @Override public final String toString() {
        return b.D(name, ": ", value);
    }
}
