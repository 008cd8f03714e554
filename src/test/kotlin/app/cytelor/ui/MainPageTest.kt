package app.cytelor.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import com.velbenia.app.cytelor.MainNavKey
import com.velbenia.app.cytelor.SpecimenConversationNavKey
import com.velbenia.app.cytelor.SpecimenObservationNavKey
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The main screen's jobs, from the program's start (MainApplication's Koin and start jobs, the local server). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class MainPageTest {
    private lateinit var host: ComposeHost
    private val backStack = NavBackStack<NavKey>(MainNavKey)

    @Before
    fun start() {
        LocalServer.start()
        loadKoinModules(module { single { backStack } })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavDisplay(backStack, entryProvider = entryProvider {
                entry<MainNavKey> { MainPage() }
                entry<SpecimenConversationNavKey> { SpecimenConversationPage(it.specimen!!, it.curConversationId, it.currentResponseId) }
                entry<SpecimenObservationNavKey> { SpecimenObservationPage(it.specimen) }
            })
        }
        host = activity.composeHost!!
        await { host.find("Ask about this specimen") != null }
    }

    @Test
    fun aQuestionAskedOnHomeShowsItsAnswerAndRecommendationsAndJoinsTheDrawer() {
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

    @Test
    fun aKnowledgeSquareSpecimenOpensItsConversationAndItsMicroscopeView() {
        assertTrue(host.tap("Knowledge Square"))
        await { host.find("Onion epidermis") != null }
        assertTrue(host.tap("Onion epidermis"))
        // the conversation asks the specimen's first question and shows its answer
        await { host.find("Neighbouring walls press flat") != null }
        assertTrue(host.tap("Go see it in microscope"))
        await { host.find("40x objective") != null }
        await { host.find("The image is loading") == null }

        val view = { Rect(0f, host.find("A single layer of flat cells")!!.bottom, host.width.toFloat(), host.find("40x objective")!!.top) }
        val before = pixels(view())
        assertTrue(host.tap("40x objective"))
        idle(2)
        val magnified = pixels(view())
        assertNotEquals(before, magnified)
        // the first knob (coarse focus) turned to its end blurs the picture
        val slider = nodes().first { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
        slider.config[SemanticsActions.SetProgress].action!!(1f)
        idle(2)
        assertNotEquals(magnified, pixels(view()))
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun await(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) { java.io.File("target/fail-${System.nanoTime()}.png").writeBytes(host.png()); fail("condition not met in $timeoutMs ms") }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        host.frame()
        val scene = ComposeHost::class.java.getDeclaredField("scene").apply { isAccessible = true }.get(host) as ImageComposeScene
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        scene.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return all
    }

    private fun texts(text: String) =
        nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.map { it.boundsInRoot }

    private fun tapDescription(description: String) {
        val bounds = nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }.boundsInRoot
        host.tap(bounds.center.x, bounds.center.y)
        idle(1)
    }

    private fun pixels(area: Rect): List<Int> {
        val bitmap = org.jetbrains.skia.Bitmap.makeFromImage(host.frame())
        return (area.top.toInt() until area.bottom.toInt() step 4).flatMap { y ->
            (area.left.toInt() until area.right.toInt() step 4).map { x -> bitmap.getColor(x, y) }
        }
    }
}
