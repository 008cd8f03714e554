package app.callback;

import x6.DownloadTaskInfo;
import x6.ItemHolder;
import x6.ItemInfo;

/**
 * ***************************************************************************
 * 文 件 名 : ItemClickListener.java
 * 功    能 : 可点击 item 项点击事件 监听
 * ****************************************************************************
 */
public interface ItemClickListener {

    /**
     * 处理点击事件
     *
     * @param pHolder  下载任务数据持有者
     * @param pItem    点击到的 item 项
     * @param pHandler item 项点击处理器
     */
    void onItemClick(DownloadTaskInfo pHolder, ItemInfo pItem, ItemHolder pHandler);
}
