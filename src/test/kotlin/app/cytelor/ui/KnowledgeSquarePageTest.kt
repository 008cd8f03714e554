package app.cytelor.ui

import android.os.Looper
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import app.activation.DataStoreHelper
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.io
import localserver.LocalServer
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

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

    private var screen: MainScreen? = null
    private fun start() = MainScreen().also { screen = it }

    /**
     * The program ends with the test and leaves no settings behind (the store and koin-compose's statics outlive one
     * test in this JVM): the next start is a new install whose own reads can't race a clear (as in PagesTest).
     */
    @After
    fun leave() {
        screen?.controller?.pause()?.stop()?.destroy()
        io { DataStoreHelper.getDataStore().edit { it.clear() } }
        forgetComposeKoin()
    }

    @Test
    fun aSpecimenOpensItsConversationWhoseMicroscopeButtonOpensItsObservation() = with(start()) {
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

    @Test
    fun aPullEndsWhenItsReloadComesBackWhileTheMainThreadIsBusyAndTheNextPullReloadsAgain() = with(start()) {
        assertTrue(host.tap("Knowledge Square"))
        await { host.find("Onion epidermis") != null }
        idle(1)
        val status = GlobalContext.get().get<AppViewModel>().specimenLoadStatus
        fun reloads() = LocalServer.received.count { it.path == "/deliver/specimen" }
        repeat(2) {
            val before = reloads()
            val item = host.find("Onion epidermis")!!
            host.drag(item.center.x, item.center.y, 300 * controller.get().resources.displayMetrics.density)
            // a frame at a time until the reload has begun; then the main thread is held while it is answered
            val end = System.currentTimeMillis() + 20_000
            while (status.value != 0 && reloads() == before && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8))
                Thread.sleep(30)
            }
            Thread.sleep(1500)
            await { host.find("Refreshing...") == null }
            assertTrue(reloads() > before)
        }
    }
}
