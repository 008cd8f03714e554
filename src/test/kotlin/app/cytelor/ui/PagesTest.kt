package app.cytelor.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.ui.NavDisplay
import com.velbenia.app.cytelor.AboutUsNavKey
import com.velbenia.app.cytelor.MainNavKey
import com.velbenia.app.cytelor.PrivacyClauseNavKey
import com.velbenia.app.cytelor.SwitchLanguageNavKey
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/**
 * The pages of the splash, Mine and its sub-pages, as App() shows them: each NavKey's page over one back stack that
 * the pages take from Koin (started by MainApplication), with the local replacement server running.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class PagesTest {
    private lateinit var backStack: NavBackStack<NavKey>

    @Before
    fun startServer() {
        LocalServer.start()
    }

    private fun show(vararg keys: NavKey): ComposeHost {
        backStack = NavBackStack(*keys)
        val stack = backStack
        loadKoinModules(module { single { stack } })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            NavDisplay(
                backStack = stack,
                onBack = { stack.removeLastOrNull() },
                entryProvider = entryProvider {
                    entry<MainNavKey> { }
                    entry<AboutUsNavKey> { AboutUsPage() }
                    entry<PrivacyClauseNavKey> { PrivacyClausePage(it.privacyPage) }
                    entry<SwitchLanguageNavKey> { SwitchLanguagePage() }
                },
            )
        }
        run(1)
        return activity.composeHost!!
    }

    private fun run(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun fiveQuickTapsOnAboutUsShowTheDeviceIds() {
        val host = show(MainNavKey, AboutUsNavKey)
        val logo = host.find("App version")!!
        repeat(4) {
            host.tap(logo.center.x, logo.center.y)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertNull(host.find("guid:"))
        host.tap(logo.center.x, logo.center.y)
        run(1)
        assertNotNull(host.find("guid:"))
        host.back()
        run(1)
        assertEquals(listOf<NavKey>(MainNavKey), backStack.toList())
    }
}
