/*
 * Type 0 installs an APK that DownloadCompleteCallback parked when notifications were off and
 * adClickFlag was unset. It runs only when context, file and URL are all set and adClickFlag is
 * now true, and it then clears the file and URL so the install happens once. Other types do
 * nothing.
 */
package app.zendezo.download

class PendingInstallRunnable(private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            // 0.待安装APP安装
            0 -> {
                val appContext = DownloadNotifier.appContext
                val apkFile = DownloadNotifier.cacheDir
                val url = DownloadNotifier.lastDownloadUrl

                if (appContext != null && apkFile != null && url != null) {
                    if (DownloadNotifier.adClickFlag) {
                        DownloadNotifier.installApk(appContext, apkFile, url)
                        DownloadNotifier.cacheDir = null
                        DownloadNotifier.lastDownloadUrl = null
                    }
                }
            }

            // 1.默认不处理
            else -> {
                Unit
            }
        }
    }
}
