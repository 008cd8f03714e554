package app.webbridge;

public final class DateRange {
    public long startMillis;
    public long endMillis;

    public DateRange(long j, long j2) {
        this.startMillis = j;
        this.endMillis = j2;
    }

    public DateRange() {
    }

    /** Starts a span of [durationMs] from now: endMillis holds its length. */
    public void start(long durationMs) {
        // After this call endMillis is a duration, not an end time as in the two-argument
        // constructor.
        this.startMillis = System.currentTimeMillis();
        this.endMillis = durationMs;
    }
}
