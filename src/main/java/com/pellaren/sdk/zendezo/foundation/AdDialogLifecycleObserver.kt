package com.pellaren.sdk.zendezo.foundation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.zendezo.download.DownloadNotifier.adClickFlag
import app.zendezo.download.DownloadNotifier.appContext
import app.zendezo.download.DownloadNotifier.downloadHandler
import app.zendezo.download.DownloadNotifier.isAppInstalled
import app.zendezo.download.DownloadNotifier.lastCacheKey
import app.zendezo.download.DownloadNotifier.cacheDir as pendingInstallFile
import app.zendezo.download.DownloadNotifier.lastDownloadUrl as pendingInstallUrl
import app.zendezo.download.DownloadNotifier.permissionDialog
import app.zendezo.download.PendingInstallRunnable
import app.zendezo.thread.MainThread

class AdDialogLifecycleObserver : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        adClickFlag = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        adClickFlag = true

        //准备自动安装任务 开始监控
        if (appContext != null && pendingInstallFile != null && pendingInstallUrl != null) {
            downloadHandler?.let {
                MainThread.removeCallbacks(it)
            }
            if (downloadHandler == null) downloadHandler = PendingInstallRunnable(0)
            downloadHandler?.let {
                MainThread.postDelayed(it, 10 * 1000L)
            }
        }

        if (appContext == null) {
            return
        }
        //已安装则关闭权限弹窗
        if (permissionDialog?.isShowing == true && !lastCacheKey.isNullOrEmpty()) {
            if (isAppInstalled(appContext!!, lastCacheKey!!)) {
                permissionDialog?.dismiss()
            }
        }
    }
}
