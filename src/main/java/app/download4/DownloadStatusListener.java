/*
 * Receives download lifecycle events: start, progress while active or paused, finish, failure,
 * cancellation and install.
 */
package app.download4;

import model.DownloadInfo;

public interface DownloadStatusListener {
    void onInstalled(DownloadInfo info);

    void onDownloadFailed(DownloadInfo info);

    void onDownloadFinished(DownloadInfo info);

    void onDownloadCancelled();

    /**
     * Start is the only event given the task and its ItemHolder instead of a DownloadInfo.
     */
    void onDownloadStart(DownloadTaskInfo task, ItemHolder state);

    void onDownloadActive(DownloadInfo info, int progress);

    void onDownloadPaused(DownloadInfo info, int progress);
}
