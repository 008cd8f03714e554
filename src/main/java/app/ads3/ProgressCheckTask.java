/*
 * Polls a video's duration and position, then fires the start, quarter, half, three-quarter and
 * completion callbacks in that order, one stage at a time. The tracker's retryCount field holds
 * the current stage index and is advanced here. While stages remain and the duration is positive,
 * each run asks the tracker to schedule the next check, so the task keeps polling itself. A
 * duration of zero or less ends polling because no reschedule happens.
 */
package app.ads3;

import ads.selfdsp.SelfDspEventCallback;

public final class ProgressCheckTask implements Runnable {
    public final SelfDspEventCallback durationProvider;
    public final SelfDspEventCallback positionProvider;
    public final VideoProgressTracker tracker;
    public final SelfDspEventCallback onStart;
    public final SelfDspEventCallback onQuarter;
    public final SelfDspEventCallback onHalf;
    public final SelfDspEventCallback onThreeQuarter;
    public final SelfDspEventCallback onComplete;

    public ProgressCheckTask(SelfDspEventCallback durationProvider, SelfDspEventCallback positionProvider, VideoProgressTracker tracker, SelfDspEventCallback onStart, SelfDspEventCallback onQuarter, SelfDspEventCallback onHalf, SelfDspEventCallback onThreeQuarter, SelfDspEventCallback onComplete) {
        this.durationProvider = durationProvider;
        this.positionProvider = positionProvider;
        this.tracker = tracker;
        this.onStart = onStart;
        this.onQuarter = onQuarter;
        this.onHalf = onHalf;
        this.onThreeQuarter = onThreeQuarter;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // Both providers are re-read on every run and must return a Number, or the cast throws
        // ClassCastException.
        int duration = ((Number) durationProvider.invoke()).intValue();
        int currentPosition = ((Number) positionProvider.invoke()).intValue();

        if (duration > 0 && tracker.retryCount < 5) {
            // At most one branch fires per run. With a duration of 1000 the thresholds are 0, 250,
            // 500, 750 and 900, so a seek past several thresholds takes one run per stage to catch
            // up.
            if (tracker.retryCount == 0 && currentPosition >= 0) {
                // 开始播放时触发
                onStart.invoke();
                tracker.retryCount++;
            } else if (tracker.retryCount == 1 && currentPosition >= duration / 4) {
                // 播放至四分之一时触发
                onQuarter.invoke();
                tracker.retryCount++;
            } else if (tracker.retryCount == 2 && currentPosition >= duration / 2) {
                // 播放至二分之一时触发
                onHalf.invoke();
                tracker.retryCount++;
            } else if (tracker.retryCount == 3 && currentPosition >= duration * 3 / 4) {
                // 播放至四分之三时触发
                onThreeQuarter.invoke();
                tracker.retryCount++;
            } else if (tracker.retryCount == 4 && currentPosition >= duration - 100) {
                // 播放完成时触发
                onComplete.invoke();
                tracker.retryCount++;
            }

            // This still runs right after completion fires, which gives one extra check that then
            // exits because retryCount has reached 5.
            tracker.scheduleExposureCheck(durationProvider, positionProvider, onStart, onQuarter, onHalf, onThreeQuarter, onComplete);
        }
    }
}
