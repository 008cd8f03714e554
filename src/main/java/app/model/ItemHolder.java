/*
 * Holds a list as a Marker; the two-argument constructor stores only the list, not the
 * ConfigContext.
 */
package app.model;

import app.config.ConfigContext;

import java.util.List;

public final class ItemHolder implements Marker {
    public final List<?> items;

    public ItemHolder(List<?> log) {
        this.items = log;
    }

    public ItemHolder(ConfigContext key, List<?> value) {
        this.items = value;
    }
}
