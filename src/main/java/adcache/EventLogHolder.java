/*
 * Holds one shared DownloadEventStore, built with argument 1 when the class loads.
 */
package adcache;

import eventstore.DownloadEventStore;

public abstract class EventLogHolder {
    public static final DownloadEventStore instance = new DownloadEventStore(1);
}
