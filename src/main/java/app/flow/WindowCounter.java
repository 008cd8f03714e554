/*
 * Tracks two long counters for one stream id, total and acknowledged, which update can only
 * increase and whose difference is the unacknowledged amount. update and getUnacknowledged run
 * under the object's lock.
 */
package app.flow;

public final class WindowCounter {
    public long total;
    public long acknowledged;
    public final int streamId;

    public WindowCounter(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Bit 1 of i replaces totalDelta with 0 and bit 2 replaces acknowledgedDelta with 0 before
     * update runs; e.g. i = 3 gives update(0, 0), and i = 2 with deltas 5 and 7 gives update(5,
     * 0).
     */
    public static void updateWithDefaults(WindowCounter windowCounter, long totalDelta, long acknowledgedDelta, int i) {
        if ((i & 1) != 0) {
            totalDelta = 0;
        }
        if ((i & 2) != 0) {
            acknowledgedDelta = 0;
        }
        windowCounter.update(totalDelta, acknowledgedDelta);
    }

    public final synchronized long getUnacknowledged() {
        return this.total - this.acknowledged;
    }

    @Override
    public final String toString() {
        return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + getUnacknowledged() + ")";
    }

    /**
     * Both deltas are checked for sign before either counter changes; e.g. total 10, acknowledged
     * 4, then update(0, 7) raises acknowledged to 11 and throws IllegalStateException.
     */
    public final synchronized void update(long totalDelta, long acknowledgedDelta) {
        if (totalDelta < 0) {
            throw new IllegalStateException("Check failed.");
        } else if (acknowledgedDelta < 0) {
            throw new IllegalStateException("Check failed.");
        } else {
            this.total += totalDelta;
            this.acknowledged += acknowledgedDelta;
            if (!(this.acknowledged <= this.total)) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }
}
