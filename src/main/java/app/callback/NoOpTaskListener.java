/*
 * Download status listener whose callbacks all have empty bodies, so start, progress, pause,
 * failure, finish, install and reset events are dropped. An instance can be passed wherever a
 * listener is required but nothing should react.
 */
package app.callback;

import a7.DownloadInfo;
import x6.DownloadStatusListener;
import x6.DownloadTaskInfo;
import x6.ItemHolder;

/**
 * 空实现的下载状态监听器
 */
public final class NoOpTaskListener implements DownloadStatusListener {

    /**
     * Ignores both arguments; no state is kept between any of these calls.
     */
    @Override
    public final void onDownloadStart(DownloadTaskInfo pTaskInfo, ItemHolder pHandler) {

    }

    @Override
    public final void onDownloadActive(DownloadInfo pInfo, int pProgress) {

    }

    @Override
    public final void onDownloadFailed(DownloadInfo pInfo) {

    }

    @Override
    public final void onDownloadPaused(DownloadInfo pInfo, int pProgress) {

    }

    @Override
    public final void onDownloadFinished(DownloadInfo pInfo) {

    }

    @Override
    public final void onInstalled(DownloadInfo pInfo) {

    }

    @Override
    public final void onReset() {

    }
}
