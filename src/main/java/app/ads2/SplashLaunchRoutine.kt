/*
 * Holds suspend routines that Compose launched effects call for the splash ad, a silent update
 * check, banner auto-scrolling and APK download with install. Each routine reads and writes
 * caller-owned Compose state holders instead of returning values, so the UI reacts to their
 * writes. The splash path checks ad, network and activation gates, then makes a session id and
 * either opens the splash ad screen or reports which step stopped it. The update path reuses an
 * APK matching the expected MD5 or downloads one, with progress running from 0 to 100, or -1 on
 * failure.
 */
package app.ads2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.activation.ActivationManager
import app.activation.DataStoreHelper
import app.activation.EventReporter
import app.activation.LogTags
import app.admanager.AdCache
import app.config.ApiConstants
import app.download2.downloadApk
import app.download2.findDownloadedApk
import app.update.UpdateManager
import com.velbenia.app.cytelor.SplashAdNavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import errors.DownloadException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.CheckUpdateModel

class LaunchedEffectTasks {
    /**
     * Returns without any report when ads are disabled or the network is down; only an activation
     * mismatch ("3") and a declined splash ("2") are logged.
     */
    suspend fun runSplashAd(
        navStack: NavBackStack<NavKey>,
        isNetworkOk: State<Boolean>,
        sessionId: MutableState<String>,
        prompt: MutableState<String>,
        errorCode: MutableState<Int>,
    ) {
        if (!ApiConstants.isAdEnabled()) return
        if (!isNetworkOk.value) return

        // 开屏广告前置检查未通过
        if (!ActivationManager.isActivationMatched()) {
            EventReporter.logFailureWithoutEventCode("9", "3", "", "1", "")
            return
        }

        if (ActivationManager.shouldShowSplash()) {
            // The id is a UUID with its dashes removed, giving 32 hex characters. It is stored in
            // the caller's state so the ad screen and these reports share one id.
            sessionId.value = UUID.randomUUID().toString().replace("-", "")
            EventReporter.logFailureWithoutEventCode("0", errorCode = sessionId.value, lastErrorCode = "1", lastErrorMessage = prompt.value)

            // 开屏广告已加载时进入开屏广告页
            if (AdCache.isAvailable()) {
                navStack.add(SplashAdNavKey(sessionId.value, prompt.value))
            } else if (errorCode.value == 100000024) {
                q0Report("1", sessionId.value, prompt.value)
            } else {
                q0Report("0", sessionId.value, prompt.value)
            }
        } else {
            EventReporter.logFailureWithoutEventCode("9", "2", "", "1", "")
        }
    }

    /**
     * Fixes the first argument to "9" and the fourth to "1", so only the step, session and prompt
     * vary.
     */
    private fun q0Report(step: String, session: String, promptValue: String) {
        EventReporter.logFailureWithoutEventCode("9", step, session, "1", promptValue)
    }

    suspend fun checkUpdateSilently(
        viewModel: AppViewModel,
        scope: CoroutineScope,
        shouldCheck: MutableState<Boolean>,
        updateInfo: MutableState<CheckUpdateModel?>,
        showDialog: MutableState<Boolean>,
    ) {
        // shouldCheck works as a one-shot flag, and every path past this line clears it, so a
        // re-run effect does nothing.
        if (!shouldCheck.value) return
        if (!ApiConstants.isAdEnabled()) {
            shouldCheck.value = false
            return
        }

        UpdateManager.checkUpdate { hasUpdate, info ->
            if (hasUpdate) {
                // updateInfo is set before showDialog, so a dialog shown on that flag already has
                // the info.
                updateInfo.value = info
                showDialog.value = true
            }
        }

        // The download is launched in the caller's scope, so this function does not wait for it; a
        // null from loadUpdateInfo skips the download.
        scope.launch { UpdateManager.loadUpdateInfo()?.let { UpdateManager.downloadApk(it) } }

        shouldCheck.value = false
    }

    suspend fun autoScrollBanner(
        pagerState: PagerState,
        scope: CoroutineScope,
        isEnabled: MutableState<Boolean>,
        isPaused: State<Boolean>,
        dataSource: State<List<*>>,
    ) {
        // 每 3 秒自动轮播一次
        if (!isEnabled.value || isPaused.value) return

        // The first scroll waits one full interval, and each later one waits another 3 seconds.
        delay(3000L)
        // Both flags are checked again on every pass, so clearing isEnabled or setting isPaused
        // stops the loop at the next tick.
        while (isEnabled.value && !isPaused.value) {
            var targetPage = pagerState.currentPage + 1
            // The wrap goes to page 1, not 0. For example, with 5 items and the current page at 4,
            // the target 5 becomes 1.
            if (targetPage >= dataSource.value.size) targetPage = 1

            // The animation runs in its own coroutine, so a slow scroll does not stretch the
            // 3-second loop.
            scope.launch { pagerState.animateScrollToPage(targetPage) }

            delay(3000L)
        }
    }

    suspend fun downloadAndInstall(
        info: CheckUpdateModel,
        onFinish: () -> Unit,
        progress: MutableIntState,
    ) {
        // 优先安装本地已下载的 APK，否则下载后安装
        val isForce = info.isForceUpdate
        try {
            val existingApkPath = findDownloadedApk(info.fileMd5)

            // A non-empty path means a matching APK exists, so it is installed at once and
            // progress is never updated.
            if (existingApkPath != null && existingApkPath.length != 0) {
                LogTags.mainTag.d("Found existing APK at: $existingApkPath")
                DataStoreHelper.putString(DataStoreHelper.getDataStore(), "download_update_scene_id", EventReporter.channel)
                UpdateManager.installApk(existingApkPath)
                return
            }

            LogTags.mainTag.d("No local APK found, starting download.")
            val result = downloadApk(
                info.fileUrl,
                info.fileMd5,
                info.version,
                onAllReady = { progress.intValue = 0 },
                progressUpdate = { percent -> progress.intValue = percent },
                onFail = { },
            ).getOrThrow()

            progress.intValue = 100
            DataStoreHelper.putLong(DataStoreHelper.getDataStore(), "download_apk_id", result.id)
            DataStoreHelper.putString(DataStoreHelper.getDataStore(), "download_update_scene_id", EventReporter.channel)

            LogTags.mainTag.d("Download successful. Path: " + result.path + ", ID: " + result.id)
            // isForceUpdate maps to "2" and a normal update to "1"; the catch branch uses the same
            // mapping.
            EventReporter.logThrowable("7004", "1", null, if (isForce) "2" else "1", errMsg = EventReporter.channel)
            UpdateManager.installApk(result.path)
        } catch (e: Exception) {
            progress.intValue = -1
            if (e is DownloadException) {
                LogTags.mainTag.d("Download failed: $e")
            } else {
                LogTags.mainTag.d("An unexpected error occurred: $e")
            }
            EventReporter.logThrowable("7004", "0", null, if (isForce) "2" else "1", e.toString(), EventReporter.channel)
            EventReporter.sendEvent(
                "2008", "5", null, e.toString(), "",
                null, null, null, null, null, null, null, null, null,
                info.version,
            )
            EventReporter.logThrowable("7002", "5", null, if (isForce) "2" else "1", e.toString(), EventReporter.channel, info.version)
            // onFinish runs only on failure; the success paths end by handing the file to
            // installApk.
            onFinish()
        }
    }
}
