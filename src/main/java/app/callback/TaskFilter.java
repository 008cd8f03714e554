package app.callback;

import com.ss.android.socialbase.downloader.e.dl;
import x6.DownloadTaskInfo;

/**
 * ***************************************************************************
 * 文 件 名 : TaskFilter.java
 * 功    能 : 下载任务过滤器
 * ****************************************************************************
 */
public interface TaskFilter {

    /**
     * 判断该过滤器是否启用
     *
     * @param pTaskInfo 任务信息
     * @return 是否启用
     */
    boolean isEnabled(DownloadTaskInfo pTaskInfo);

    /**
     * 判断给定下载任务信息能否接受
     *
     * @param pTaskInfo   下载任务信息
     * @param pDownloader 原下载任务器
     * @return 是否接受
     */
    boolean accept(DownloadTaskInfo pTaskInfo, dl pDownloader);

    /**
     * 判断给定下载任务信息能否替换已有下载任务器
     *
     * @param pTaskInfo   下载任务信息
     * @param pDownloader 原下载任务器
     * @return 是否替换
     */
    boolean shouldReplace(DownloadTaskInfo pTaskInfo, dl pDownloader);
}
