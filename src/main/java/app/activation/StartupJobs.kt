package app.activation

import android.content.Context
import app.update.UpdateManager
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.CheckUpdateModel
import org.koin.core.context.GlobalContext

/**
 * The jobs the program runs from its start (MainApplication, once Koin is up): the activity record and the config,
 * the config refresh and status loops, the upload of the crash logs a previous run left, the silent update check.
 */
object StartupJobs {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** The update the server offered at start, for the update dialog. */
    val offeredUpdate = MutableStateFlow<CheckUpdateModel?>(null)

    fun start(context: Context) {
        val viewModel = GlobalContext.get().get<AppViewModel>()
        scope.launch {
            ActivationManager.updateActivity()
            launch { viewModel.fetchConfig() }
            launch { RefreshLoop.refreshLoop(viewModel) }
        }
        scope.launch { EventReporter.reportStatusLoop(viewModel) }
        scope.launch { uploadCrashLogs(context) }
        scope.launch {
            UpdateManager.checkUpdate { hasUpdate, info -> if (hasUpdate) offeredUpdate.value = info }
            UpdateManager.loadUpdateInfo()?.let { UpdateManager.downloadApk(it) }
        }
    }

    /** Sends each crash log that app.ads2.CrashReporter left in error_logs/ and removes it once handed on. */
    suspend fun uploadCrashLogs(context: Context) {
        val logs = context.getExternalFilesDir("error_logs")?.listFiles { file: File -> file.extension == "json" }
        logs.orEmpty().sortedBy { it.name }.forEach { file ->
            CrashReportSender(file.readText()).send()
            file.delete()
        }
    }
}
