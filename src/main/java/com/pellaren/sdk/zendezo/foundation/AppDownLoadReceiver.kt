package com.pellaren.sdk.zendezo.foundation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import app.zendezo.download.DownloadNotifier
import java.io.File
import java.io.IOException

@Keep
class AppDownLoadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        if (intent.action == "action_install") {
            val downloadUrl = intent.getStringExtra("key_url") ?: return
            val cacheKey = intent.getStringExtra("key_name") ?: return
            context ?: return
            DownloadNotifier.pendingNotifications
            val apkFile = resolveCacheFile(context.applicationContext, cacheKey) ?: return
            if (apkFile.exists()) {
                DownloadNotifier.installApk(context.applicationContext, apkFile, downloadUrl)
            }
        } else if (intent.action == "action_continue") {
            val downloadUrl = intent.getStringExtra("key_url") ?: return
            val cacheKey = intent.getStringExtra("key_name") ?: return
            context ?: return
            DownloadNotifier.pendingNotifications
            val apkFile = resolveCacheFile(context.applicationContext, cacheKey) ?: return
            DownloadNotifier.downloadApk(context.applicationContext, downloadUrl, apkFile)
        } else if (intent.action == "action_pause") {
            val downloadUrl = intent.getStringExtra("key_url") ?: return
            intent.getStringExtra("key_name")
            context ?: return
            DownloadNotifier.pendingNotifications
            DownloadNotifier.pauseDownload(context.applicationContext, downloadUrl)
        }
    }

    private fun resolveCacheFile(context: Context, name: String): File? {
        val cacheDir = DownloadNotifier.getAppCacheDir(context)
        val file = File(cacheDir, name)
        return try {
            val basePath = File(cacheDir.toString()).canonicalPath
            val filePath = file.canonicalPath
            if (filePath.startsWith(basePath + File.separator)) file else null
        } catch (e: IOException) {
            null
        }
    }
}
