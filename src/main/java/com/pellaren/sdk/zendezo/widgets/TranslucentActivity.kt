/*
 * A short-lived activity that handles an install intent for a downloaded app file and then closes
 * at once.
 */
package com.pellaren.sdk.zendezo.widgets

import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import app.zendezo.download.AdLogHolder
import app.zendezo.download.DownloadNotifier
import java.io.File

@Keep
internal class TranslucentActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    AdLogHolder.logger.log(Log.INFO, "action is ${intent?.action}")
    // Only the "action_install" action is handled; any other action, or a null intent, just
    // finishes.
    intent?.let {
      if (it.action == "action_install") {
        val fileUrl = it.getStringExtra("key_url")
        val fileName = it.getStringExtra("key_name")
        // Both extras are needed: the name locates the file, and the URL is passed on to
        // installApk.
        if (fileUrl == null || fileName == null) {
          AdLogHolder.logger.log(Log.INFO, "action install fileName and fileUrl is null")
          return@let
        }
        val appCacheDir = DownloadNotifier.getAppCacheDir(this.applicationContext)
        // The file is looked up by name inside the app cache directory provided by
        // DownloadNotifier.
        val appFile = File(appCacheDir, fileName)
        if (!appFile.exists()) {
          AdLogHolder.logger.log(Log.INFO, "action install apkFile not exist")
          return@let
        }
        DownloadNotifier.installApk(applicationContext, appFile, fileUrl)
      }
    }
    // return@let leaves only the let block, so finish runs on every path.
    finish()
  }
}
