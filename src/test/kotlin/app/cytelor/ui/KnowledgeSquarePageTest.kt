package app.cytelor.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import localserver.LocalServer
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class KnowledgeSquarePageTest {
    companion object {
        /** The server runs before MainApplication starts: the program's start-up calls reach it. */
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalServer.start()
        }
    }

    @Test
    fun aSpecimenOpensItsConversationWhoseMicroscopeButtonOpensItsObservation() = with(MainScreen()) {
        assertTrue(host.tap("Knowledge Square"))
        await { host.find("Onion epidermis") != null }
        assertTrue(host.tap("Onion epidermis"))
        // the conversation asks the specimen's first question and shows its answer
        await { host.find("Neighbouring walls press flat") != null }
        assertTrue(host.tap("Go see it in microscope"))
        await { host.find("40x objective") != null }
        await { host.find("The image is loading") == null }

        // the picture lies between the description and the lens buttons
        val view = { Rect(0f, host.find("A single layer of flat cells")!!.bottom, host.width.toFloat(), host.find("40x objective")!!.top) }
        val before = pixels(view())
        assertTrue(host.tap("40x objective"))
        idle(2)
        val magnified = pixels(view())
        assertNotEquals(before, magnified)
        // the first knob (coarse focus) turned to its end blurs the picture
        val slider = host.nodes().first { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
        slider.config[SemanticsActions.SetProgress].action!!(1f)
        idle(2)
        assertNotEquals(magnified, pixels(view()))
    }
}
