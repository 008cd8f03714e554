package app.zendezo.download

/** Where a self-DSP app's download stands: [state] 0 not started, 1 downloading, 2 done, 3 failed, 4 paused. */
class DownloadState {
    var state = 0
    var progress = 0L
}
