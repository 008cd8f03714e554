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
}
