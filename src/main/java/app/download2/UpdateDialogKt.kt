/*
 * Shows an update dialog for a CheckUpdateModel and tracks its APK download through one shared
 * percent state. That state is -1 while idle, 0..99 while a download runs and 100 when it is done.
 * UpdateDialog owns the state and passes it to DialogContent, which hands it to
 * LaunchedEffectTasks().downloadAndInstall when the user starts the update. On every resume the
 * dialog calls findDownloadedApk, which looks up the download id stored under "download_apk_id",
 * asks DownloadManager for its local file and accepts that file only when its MD5 matches.
 * downloadApk reuses an active DownloadManager task with the same URL or enqueues a new one. It
 * then suspends until DownloadRegistry reports success or an error.
 */
package app.download2

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.activation.EventReporter
import app.ads2.LaunchedEffectTasks
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.app_update_loading
import cytelor.composeapp.generated.resources.app_update_no_text
import cytelor.composeapp.generated.resources.app_update_text
import cytelor.composeapp.generated.resources.app_update_version_placeholder_hint
import cytelor.composeapp.generated.resources.app_update_yes_text
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.velbenia.app.cytelor.R
import app.update.DownloadRegistry
import model.CheckUpdateModel
import app.activation.DataStoreHelper
import app.activation.LogTags
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.context.GlobalContext

/**
 * The dialog ignores dismiss requests and outside taps. Closing it therefore depends on the caller
 * reacting to onDismiss, which the card calls from its later button. percent is saved through
 * IntStateSaver, so the download's progress survives activity recreation.
 */
@Composable
fun UpdateDialog(model: CheckUpdateModel, onDismiss: () -> Unit) {
    // -1 until a download runs (and after one fails), 0..100 while it runs
    val percent = rememberSaveable(saver = IntStateSaver) { mutableIntStateOf(-1) }
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    var status by rememberSaveable { mutableStateOf(DownloadStatus.Idle) }
    // Keyed on the lifecycle owner: when the owner changes or the dialog leaves composition,
    // onDispose removes the observer. Without that removal, the observer would keep running checks
    // after the dialog is gone.
    DisposableEffect(lifecycleOwner) {
        // back in the foreground, an apk that finished downloading meanwhile is offered for install
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                scope.launch {
                    // Without an expected MD5 there is nothing to check a finished file against,
                    // so the check is skipped.
                    val md5 = model.fileMd5 ?: return@launch
                    if (findDownloadedApk(md5) != null) {
                        // Setting 100 takes DialogContent out of the progress branch and back to
                        // the buttons. Their click guard accepts 100 as a start state.
                        percent.intValue = 100
                        status = DownloadStatus.ReadyToInstall
                    }
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        DialogContent(model, onDismiss, percent, scope)
    }
}

/** Where the update's download stands. */
enum class DownloadStatus { Idle, ReadyToInstall }

/**
 * Saves the state as its Int value and restores it into a new MutableIntState. For example, a
 * percent of 42 comes back as 42 after recreation.
 */
private val IntStateSaver = androidx.compose.runtime.saveable.Saver<MutableIntState, Int>(save = { it.intValue }, restore = { mutableIntStateOf(it) })

/** The update dialog's card: the new version and its notes, the download's progress, later and update now. */
@Composable
fun DialogContent(model: CheckUpdateModel, onDismiss: () -> Unit, percent: MutableIntState, scope: CoroutineScope) {
    Column(
        modifier = Modifier.fillMaxWidth(0.8f).background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(Res.string.app_update_text), color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        Text(stringResource(Res.string.app_update_version_placeholder_hint, model.version), color = Color.Gray, fontSize = 13.sp)
        Spacer(Modifier.height(12.dp))
        Text(model.description, modifier = Modifier.fillMaxWidth(), color = Color.Black, fontSize = 14.sp)
        Spacer(Modifier.height(16.dp))
        // Reading intValue here makes the card recompose on every progress update. A progress of
        // 42 draws the bar at 0.42 with the loading text and "42%". Both -1 and 100 show the
        // buttons instead.
        val progress = percent.intValue
        if (progress in 0..99) {
            LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
            Text(stringResource(Res.string.app_update_loading) + " $progress%", color = Color.Gray, fontSize = 12.sp)
        } else {
            Text(
                stringResource(Res.string.app_update_yes_text),
                modifier = Modifier.fillMaxWidth().background(Color(0xFF5AB331), RoundedCornerShape(6.dp))
                    .clickable {
                        // A new download starts only from the idle or finished state. A click that
                        // arrives while progress is 0..99, before the buttons are replaced, starts
                        // nothing.
                        if (percent.intValue == -1 || percent.intValue == 100) {
                            EventReporter.logThrowable("7003", "1", null, if (model.isForceUpdate) "2" else "1", errMsg = EventReporter.channel)
                            // onFinish is handed to downloadAndInstall to call later, and it
                            // launches a DownloadSceneUpdater run with 0. The trailing Unit makes
                            // the lambda return Unit instead of the launched Job.
                            val onFinish = { scope.launch { DownloadSceneUpdater(0, model).run() }; Unit }
                            // Both launches run at the same time in the scope from
                            // rememberCoroutineScope, so both are cancelled once the dialog leaves
                            // composition.
                            scope.launch { LaunchedEffectTasks().downloadAndInstall(model, onFinish, percent) }
                            scope.launch { DownloadSceneUpdater(1, model).run() }
                        }
                    }.padding(vertical = 10.dp),
                color = Color.White, fontSize = 15.sp, textAlign = TextAlign.Center
            )
            // Forced updates hide the later option, so the card then offers no way to close the
            // dialog.
            if (!model.isForceUpdate) {
                Text(
                    stringResource(Res.string.app_update_no_text),
                    modifier = Modifier.padding(top = 10.dp).clickable { onDismiss() },
                    color = Color.Gray, fontSize = 13.sp
                )
            }
        }
    }
}

/**
 * Returns the content URI string of the recorded download only when its bytes hash to fileMd5,
 * compared without regard to case. It returns null when no id is stored, no row matches, the local
 * URI is null, or the hash differs.
 */
suspend fun findDownloadedApk(fileMd5: String): String? {
    val dataStore = DataStoreHelper.getDataStore()
    // -1 is the default for a missing key and means no download was ever recorded.
    val loadId = DataStoreHelper.observeLong(dataStore, "download_apk_id", -1L)
    if (loadId == -1L) {
        return null
    }
    val context = GlobalContext.get().get<Context>()
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // use closes the cursor on every path, and only the first row of the id-filtered query is
    // read.
    val uri = downloadManager.query(DownloadManager.Query().setFilterById(loadId)).use { cursor ->
        if (cursor.moveToFirst()) {
            LogTags.mainTag.d {
                "getUriFromDownloadByLoadId"
            }
            cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))?.let { Uri.parse(it) }
        } else {
            null
        }
    }
    // the downloaded file only counts when its MD5 matches the expected one
    val apkPath = if (uri != null) {
        val md5 = try {
            val digest = MessageDigest.getInstance("MD5")
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val buffer = ByteArray(8192)
                // Reads in 8 KiB chunks until read returns -1, feeding only the bytes actually
                // read. For example, a last chunk of 100 bytes adds just those 100.
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) break
                    digest.update(buffer, 0, read)
                }
            }
            // Signum 1 makes BigInteger treat the 16 digest bytes as unsigned, and toString(16)
            // drops leading zeros. For example, a digest starting with byte 0x0f prints as 31 hex
            // digits, and padStart restores the 32nd.
            BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        if (md5.equals(fileMd5, ignoreCase = true)) uri.toString() else ""
    } else {
        ""
    }
    LogTags.mainTag.d {
        "rememberApkFileChecker -> $uri,$apkPath"
    }
    return apkPath.ifEmpty { null }
}

/**
 * Suspends until a DownloadManager task for fileUrl succeeds or fails, returning Result.success
 * with a DownloadResult or Result.failure with the error. onAllReady is called only after a new
 * task has been enqueued. onFail goes to the watcher and is also called when enqueue throws.
 */
suspend fun downloadApk(
    fileUrl: String,
    fileMd5: String,
    version: String,
    onAllReady: () -> Unit,
    progressUpdate: (Int) -> Unit,
    onFail: () -> Unit
): Result<DownloadResult> {
    val context = GlobalContext.get().get<Context>()
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // pending, running or paused downloads
    val query = DownloadManager.Query().setFilterByStatus(
        DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_PAUSED
    )
    // The query may return null, hence the safe call; use also closes the cursor once the scan
    // ends.
    val cursor = downloadManager.query(query)
    var existingLoadId: Long = -1L
    cursor?.use {
        if (it.moveToFirst()) {
            val uriColumn = it.getColumnIndex(DownloadManager.COLUMN_URI)
            val idColumn = it.getColumnIndex(DownloadManager.COLUMN_ID)
            do {
                val currentUrl = it.getString(uriColumn)
                // The URL must match exactly. The first matching task wins and the loop stops
                // there.
                if (fileUrl == currentUrl) {
                    val loadId = it.getLong(idColumn)
                    LogTags.mainTag.d {
                        "Found existing download task with ID: $loadId for URL: $fileUrl"
                    }
                    existingLoadId = loadId
                    break
                }
            } while (it.moveToNext())
        }
    }
    // Only the success listener or errorCallback resumes the continuation. The caller therefore
    // stays suspended until DownloadRegistry reports one of them, or until the enqueue below
    // fails.
    return suspendCancellableCoroutine { continuation ->
        val failCallback = { onFail() }
        val progressCallback = { progress: Int -> progressUpdate(progress) }
        val successListener = DownloadSuccessListener(continuation)
        val errorCallback = { throwable: Throwable -> continuation.resume(Result.failure(throwable)) }
        if (existingLoadId != -1L) {
            DownloadRegistry.watchDownload(
                context,
                existingLoadId,
                failCallback,
                progressCallback,
                successListener,
                errorCallback
            )
            // Returning here skips the enqueue, so the active task is watched with the same
            // callbacks instead of being duplicated.
            return@suspendCancellableCoroutine
        }
        LogTags.mainTag.d {
            "No active download found for URL: $fileUrl. Creating a new one."
        }
        val uri = fileUrl.toUri()
        val request = DownloadManager.Request(uri).apply {
            setTitle(context.getString(R.string.new_version_update))
            setDescription("$version${context.getString(R.string.new_version_update_desc)}")
            // Metered and roaming networks are both allowed, so the download does not wait for an
            // unmetered connection.
            setAllowedOverMetered(true)
            setAllowedOverRoaming(true)
            // The file goes into the app's external downloads directory under
            // update/<version>.apk; for example, version 2.1.0 gives update/2.1.0.apk.
            setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update/$version.apk")
            allowScanningByMediaScanner()
        }
        try {
            val loadId = downloadManager.enqueue(request)
            LogTags.mainTag.d { "onStartLoading -> $loadId" }
            onAllReady()
            DownloadRegistry.watchDownload(
                context,
                loadId,
                failCallback,
                progressCallback,
                successListener,
                errorCallback
            )
        } catch (exception: Exception) {
            // The failure is reported both ways: the continuation resumes with Result.failure, and
            // then onFail runs.
            errorCallback(exception)
            failCallback()
        }
    }
}
