package app.activation

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import app.update.UpdateManager
import java.io.File
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import localserver.ReportRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.koin.core.context.GlobalContext
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The jobs MainApplication starts, against the local replacement server. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            LocalServer.start()
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun <T> await(what: String, probe: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            probe()?.let { return it }
            // the app's background work may wait on the main thread (Robolectric's paused looper)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun eventReportArrivesWithItsFields() {
        EventReporter.logUserAction("MinePage", "open", "about")
        val report = await("event 1013") { ReportRoutes.events.lastOrNull { it["a1"] == "1013" && it["a2"] == "MinePage" } }
        assertEquals("open", report["a3"])
        assertEquals("about", report["a69"])
        assertEquals(EventReporter.sessionId, report["a6"])
        assertEquals(runBlocking { EventReporter.getGuid() }, report["r3"])
        val viewModel = GlobalContext.get().get<AppViewModel>()
        assertEquals("${viewModel.screenWidth}x${viewModel.screenHeight}", report["r32"])
        // the status loop the program started reports too
        await("status event 1017") { ReportRoutes.events.lastOrNull { it["a1"] == "1017" } }
    }

    @Test
    fun crashLogOfPreviousRunIsUploadedAndRemoved() {
        // the handler MainApplication installed writes the log, as in a run that crashed
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread("worker"), IllegalStateException("lens not found"))
        val logs = app.getExternalFilesDir("error_logs")!!
        assertEquals(1, logs.listFiles()!!.size)
        runBlocking { StartupJobs.uploadCrashLogs(app) }
        val crash = await("crash report") { ReportRoutes.crashes.lastOrNull { it["a4"].orEmpty().contains("lens not found") } }
        assertEquals(EventReporter.sessionId, crash["a6"])
        assertTrue(logs.listFiles()!!.isEmpty())
    }

    @Test
    fun offeredUpdateIsHandedToTheInstaller() {
        val info = await("the offered update") { StartupJobs.offeredUpdate.value }
        assertEquals("1.0.8", info.version)
        val check = LocalServer.received.last { it.path == "/update/check" }
        assertTrue(check.body.contains("\"version\":\"1.0.7\""))
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update/${info.version}.apk")
        apk.apply { parentFile!!.mkdirs() }.writeBytes(URL(info.fileUrl).readBytes())
        assertEquals(info.fileMd5, apk.readBytes().let { MessageDigest.getInstance("MD5").digest(it) }.joinToString("") { "%02x".format(it) })

        // without the unknown-sources permission the user is asked for it first
        UpdateManager.installApk(Uri.fromFile(apk).toString())
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        UpdateManager.installApk(Uri.fromFile(apk).toString())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // the installer gets the file through the app's FileProvider
        assertEquals("${app.packageName}.provider", intent.data!!.authority)
        assertTrue(intent.data!!.path!!.endsWith(apk.canonicalPath))
    }
}
