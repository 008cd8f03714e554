package app.update

import android.app.DownloadManager
import android.content.Intent
import app.cytelor.ui.MainScreen
import app.download2.findDownloadedApk
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

private val enqueued = CopyOnWriteArrayList<DownloadManager.Request>()

/**
 * The update dialog's Yes (Mine's check of the local server's offer): Android's DownloadManager fetches the file (the
 * test plays the device's download service), the dialog follows it, and the file goes to the installer; the file
 * found on disk counts only under the MD5 the server gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = [UpdateDownloadTest.DeviceDownloadManager::class])
class UpdateDownloadTest {
    /** A device's DownloadManager reports a queued download as pending (Robolectric's leaves it at no status). */
    @Implements(DownloadManager::class)
    class DeviceDownloadManager : ShadowDownloadManager() {
        @Implementation
        override fun enqueue(request: DownloadManager.Request): Long =
            super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_PENDING; enqueued += request }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            LocalServer.start()
        }
    }

    @Test
    fun yesDownloadsTheOfferedApkAndHandsItToTheInstallerAndOnlyTheServersMd5FindsIt() {
        val screen = MainScreen()
        val host = screen.host
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        screen.await { host.tap("Mine") && host.find("Check for updates") != null }
        host.tap("Check for updates")
        screen.await { host.find("New version") != null }
        host.tap("Yes")

        // the device's download service fetches the server's file to the request's destination
        screen.await { enqueued.isNotEmpty() }
        val request = shadowOf(enqueued.single())
        val bytes = URL(request.uri.toString()).readBytes()
        val apk = File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size / 2L
        request.status = DownloadManager.STATUS_RUNNING
        screen.await { host.find(" ${request.bytesSoFar * 100 / request.totalSize}%") != null }
        request.bytesSoFar = request.totalSize
        request.status = DownloadManager.STATUS_SUCCESSFUL

        var install: Intent? = null
        screen.await { install = shadowOf(app).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("${app.packageName}.provider", install!!.data!!.authority)
        assertEquals("/root" + apk.canonicalPath, install!!.data!!.path)

        // the kept download is the update only under the MD5 of the file the server serves
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        assertEquals(request.destination.toString(), runBlocking { findDownloadedApk(md5) })
        assertNull(runBlocking { findDownloadedApk(md5.reversed()) })
    }
}
