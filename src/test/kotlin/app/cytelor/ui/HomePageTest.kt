package app.cytelor.ui

import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class HomePageTest {
    companion object {
        /** The server runs before MainApplication starts: the program's start-up calls reach it. */
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalServer.start()
        }
    }

    @Test
    fun aQuestionAskedOnHomeShowsItsAnswerAndRecommendationsAndJoinsTheDrawer() = with(MainScreen()) {
        // nothing is sent while the input is empty or blank
        tapDescription("send")
        assertTrue(host.tap("Ask about this specimen"))
        assertTrue(host.type("   "))
        tapDescription("send")
        idle(1)
        assertTrue(LocalServer.received.none { it.path.startsWith("/stream/") })

        host.tap(host.width / 2f, host.find("Choose a specimen")!!.bottom + 60f) // the field, focused again
        assertTrue(host.type("How does a paramecium move?"))
        tapDescription("send")
        await { host.find("The waves push water backwards.") != null }
        await { host.find("Why do onion cells look like bricks?") != null } // a recommendation
        assertEquals(1, LocalServer.received.count { it.path.startsWith("/stream/") })

        tapDescription("drawer")
        await {
            val title = host.find("Chat history")
            title != null && title.left >= 0f &&
                texts("How does a paramecium move?").any { it.top > title.bottom && it.left < host.width * 0.2f }
        }
    }
}
