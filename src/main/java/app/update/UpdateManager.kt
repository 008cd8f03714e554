/*
 * Drives the app update flow. checkUpdate asks UpdateApi for the latest release and reports
 * through its callback whether it is newer than the installed version name. saveUpdateInfo and
 * loadUpdateInfo keep that release as JSON in the DataStore, downloadApk reports delivery and
 * clears stored download state, and installApk hands an APK file to the system installer.
 * updateSettings is resolved from Koin's GlobalContext when the object first initializes, so Koin
 * must be started before any member is used.
 */
package app.update

import app.activation.DataStoreHelper
import app.activation.EventReporter
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import device.DeviceInfo
import model.CheckUpdateModel
import app.network.ClientHolder
import app.network.UpdateApi
import org.koin.core.context.GlobalContext
import java.io.File
import java.util.UUID

object UpdateManager {
    private val updateSettings: UpdateApi = GlobalContext.get().get()

    /**
     * Compares dot-separated versions number by number, treating missing or non-numeric parts as
     * 0. For example, "1.10" vs "1.9" gives 1, "1.2" vs "1.2.0" gives 0, and "1.2-beta" vs "1.2"
     * reads "2-beta" as 0 and gives -1.
     */
    fun compareVersions(v1: String, v2: String): Int {
        val parts1 = v1.split(".").map { it.toIntOrNull() ?: 0 }
        val parts2 = v2.split(".").map { it.toIntOrNull() ?: 0 }
        val maxLength = maxOf(parts1.size, parts2.size)

        for (i in 0 until maxLength) {
            val p1 = parts1.getOrElse(i) { 0 }
            val p2 = parts2.getOrElse(i) { 0 }
            if (p1 > p2) return 1
            if (p1 < p2) return -1
        }
        return 0
    }

    fun installApk(apkPath: String) {
        val i = DownloadRegistry.downloads

        val context: Context = GlobalContext.get().get()

        // From Android 8 the app needs the per-app permission to install unknown apps. Without it
        // the user is sent to that settings screen and no install is attempted, so installApk has
        // to be called again after the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!context.packageManager.canRequestPackageInstalls()) {
                val intent =
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                        data = Uri.fromParts("package", context.packageName, null)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                context.startActivity(intent)
                return
            }
        }

        // apkPath is parsed as a URI and its file path is rewrapped as a content URI from the
        // FileProvider with authority packageName.provider. getUriForFile throws if that provider
        // does not cover the file's directory.
        val uri = apkPath.toUri()
        val file = File(uri.path!!)
        val apkUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)

        val intent =
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(apkUri, "application/vnd.android.package-archive")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The read grant lets the installer open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

        // A failure to launch the installer is printed, not thrown to the caller.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun checkUpdate(callback: (Boolean, CheckUpdateModel?) -> Unit) {
        val sdkVersion = "Android ${Build.VERSION.SDK_INT}"
        if (!sdkVersion.startsWith("Android")) {
            return
        }

        // A new 32-character hex id is stored in EventReporter.channel and sent as errMsg with the
        // events before and after the request.
        EventReporter.channel = UUID.randomUUID().toString().replace("-", "")
        EventReporter.logThrowable("7001", "0", errMsg = EventReporter.channel)
        val result = updateSettings.checkUpdate()

        EventReporter.logException("2008", result.exceptionOrNull())
        EventReporter.logThrowable("7002", "1", result.exceptionOrNull(), errMsg = EventReporter.channel)

        // When the result has data, the callback gets true only if the server version is strictly
        // newer than the installed one. Equal or older versions give false, with the info still
        // passed. A success with null data triggers no callback.
        result
            .getOrNull()
            ?.data
            ?.let { updateInfo ->
                if (compareVersions(updateInfo.version, DeviceInfo.versionName()) > 0) {
                    callback(true, updateInfo) // 有更新且可升级
                } else {
                    callback(false, updateInfo) // 无更新或不可升级
                }
            }

        // 请求失败时回调无更新
        if (result.exceptionOrNull() != null) {
            callback(false, null)
        }
    }

    suspend fun downloadApk(updateInfo: CheckUpdateModel) {
        val db = DataStoreHelper.getDataStore()
        // -1 means no download id is stored.
        val downloadId = DataStoreHelper.observeLong(db, "download_apk_id", -1L)

        // The method continues only when the installed version name equals updateInfo.version. Any
        // difference returns before any event, report or cleanup.
        if (compareVersions(DeviceInfo.versionName(), updateInfo.version) != 0) return

        val sceneId = DataStoreHelper.readString(db, "download_update_scene_id")

        val eventCode = if (updateInfo.isForceUpdate) "2" else "1"
        EventReporter.logThrowable("7005", "0", null, eventCode, errMsg = sceneId)

        // 上报更新日志
        if (updateInfo.deliverId != -1) {
            val res = updateSettings.reportDelivery(updateInfo.deliverId.toString())
            EventReporter.logException("2046", res.exceptionOrNull())
            if (res.isSuccess) {
                DataStoreHelper.putLong(db, "download_apk_id", -1L)
                DataStoreHelper.putString(db, "download_update_info", "")
            }
        }

        // 兜底清理
        val onProgress = {}
        val onDone = {}

        val context = GlobalContext.get().get<Context>()

        // If an id is stored, that download is removed. If DownloadManager removed nothing, or no
        // id was stored, DownloadRegistry.clearRegistry is called with no-op callbacks.
        if (downloadId != -1L) {
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val removed = downloadManager.remove(downloadId)
            if (removed <= 0) {
                DownloadRegistry.clearRegistry(context, onProgress, onDone)
            }
        } else {
            DownloadRegistry.clearRegistry(context, onProgress, onDone)
        }
    }

    /**
     * Returns null when the stored string is empty or when reading or decoding throws.
     */
    suspend fun loadUpdateInfo(): CheckUpdateModel? {
        return try {
            val raw =
                DataStoreHelper.readString(DataStoreHelper.getDataStore(), "download_update_info")
            if (raw.isEmpty()) return null
            try {
                ClientHolder.json.decodeFromString<CheckUpdateModel>(raw)
            } catch (e: Throwable) {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Errors from encoding or writing are swallowed, so the caller cannot tell whether the info
     * was saved.
     */
    suspend fun saveUpdateInfo(updateInfo: CheckUpdateModel) {
        try {
            val jsonStr =
                ClientHolder.json.encodeToString(updateInfo)
            DataStoreHelper.putString(DataStoreHelper.getDataStore(), "download_update_info", jsonStr)
        } catch (e: Throwable) {
        }
    }
}
