/*
 * Mutable holder for an elapsed duration in milliseconds that starts at zero.
 */
package app.timing;

public final class ElapsedTime {
    public long elapsedMillis = 0;
}
