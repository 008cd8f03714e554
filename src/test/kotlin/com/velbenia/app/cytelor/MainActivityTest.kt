package com.velbenia.app.cytelor

import android.os.Looper
import androidx.activity.compose.ComposeHost
import localserver.LocalServer
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The program as Android starts it: MainApplication, then MainActivity showing App(), with the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class MainActivityTest {
    /** Runs the program's clock until [text] shows on screen (or fails after [seconds]); its IO threads run meanwhile. */
    private fun ComposeHost.await(text: String, seconds: Int = 20) {
        repeat(seconds * 10) {
            if (find(text) != null) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertNotNull("\"$text\" on screen", find(text))
    }

    @Test
    fun startReachesTheMainScreenWhereMineOpensAboutUsAndBackReturns() {
        LocalServer.start()
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get().composeHost!!
        // a first launch asks for the privacy consent over the splash; agreeing goes on to the main screen
        host.await("同意")
        host.tap("同意")
        host.await("Mine")
        host.tap("Mine")
        host.await("About us")
        host.tap("About us")
        host.await("App version")
        host.back()
        host.await("About us")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(host.find("App version"))
    }
}
