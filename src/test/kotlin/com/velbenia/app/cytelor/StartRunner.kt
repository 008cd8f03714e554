package com.velbenia.app.cytelor

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import localserver.LocalServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * Starts the program as Android does (MainApplication, then the manifest's launcher activity) under Robolectric with
 * the local replacement server, runs the program's clock and writes the screen to a PNG file each second (agreeing to a
 * first launch's privacy consent once it shows).
 * Not a test (surefire leaves it out unless named):  mvn -B -q test -Dtest=StartRunner [-Dstart.seconds=8]
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class StartRunner {
    companion object {
        /** The server runs before MainApplication starts: the program's start-up calls reach it. */
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalServer.start()
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(launch.component!!.className) as Class<out Activity>
        val host = (Robolectric.buildActivity(activity, launch).setup().get() as ComponentActivity).composeHost!!
        val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
        var agreed = false
        repeat(System.getProperty("start.seconds", "8").toInt()) { second ->
            // the main looper's clock in steps, with real time for the program's other threads (disk, network)
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(25)
            }
            // a first launch asks for the privacy consent: once it is on a written screen, it is agreed to (once)
            val agree = if (agreed) null else host.find("同意")
            File(out, "screen-%02d.png".format(second + 1)).writeBytes(host.png())
            if (agree != null) host.tap(agree.center.x, agree.center.y).also { agreed = true }
        }
        println("screens written to $out")
    }
}
