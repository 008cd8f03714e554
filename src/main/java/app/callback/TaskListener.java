package app.callback;

import a7.DownloadTask;

/**
 * ***************************************************************************
 * 文 件 名 : TaskListener.java
 * 功    能 : 下载任务监听
 * ****************************************************************************
 */

public interface TaskListener {

    /**
     * 回调任务开始
     */
    void onTaskStart(DownloadTask pTask);

    /**
     * 回调任务结束
     */
    void onTaskEnd(DownloadTask pTask);
}
