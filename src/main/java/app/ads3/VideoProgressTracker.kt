package app.ads3

import ads.selfdsp.SelfDspEventCallback
import app.zendezo.thread.MainThread

/**
 * A playing video's progress reports (RetryingAdCall's exposure-tracker half): [retryCount] of them sent, and its
 * [ProgressCheckTask] posted again on the main thread, at once near the video's end, else after 100 ms.
 */
class VideoProgressTracker {
    @JvmField
    var retryCount = 0

    private var task: ProgressCheckTask? = null

    fun scheduleExposureCheck(
        durationProvider: SelfDspEventCallback, positionProvider: SelfDspEventCallback, onStart: SelfDspEventCallback,
        onQuarter: SelfDspEventCallback, onHalf: SelfDspEventCallback, onThreeQuarter: SelfDspEventCallback,
        onComplete: SelfDspEventCallback,
    ) {
        val task = task ?: ProgressCheckTask(durationProvider, positionProvider, this, onStart, onQuarter, onHalf,
            onThreeQuarter, onComplete).also { task = it }
        val duration = (durationProvider.invoke() as Number).toInt()
        if ((positionProvider.invoke() as Number).toInt() >= duration - 100) MainThread.post(task) else MainThread.postDelayed(task, 100L)
    }
}
