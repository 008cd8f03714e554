package app.cytelor.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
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
import com.velbenia.app.cytelor.SplashNavKey
import com.velbenia.app.cytelor.SwitchLanguageNavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import org.koin.core.context.GlobalContext
import androidx.datastore.preferences.core.edit
import app.activation.DataStoreHelper
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.velbenia.app.cytelor.privacy.PrivacyPageType
import org.junit.BeforeClass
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

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            LocalServer.start()
        }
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
                    entry<SplashNavKey> { SplashPage() }
                    entry<MainNavKey> { MinePage() }
                    entry<AboutUsNavKey> { AboutUsPage() }
                    entry<PrivacyClauseNavKey> { PrivacyClausePage(it.privacyPage) }
                    entry<SwitchLanguageNavKey> { SwitchLanguagePage() }
                },
            )
        }
        run(1)
        this.activity = activity
        return activity.composeHost!!
    }

    private lateinit var activity: ComponentActivity

    private fun webViews(view: View): List<WebView> =
        if (view is WebView) listOf(view) else (view as? ViewGroup)?.children?.flatMap { webViews(it) }?.toList().orEmpty()

    /** Runs the program's clock for [seconds], letting real time pass for its other threads (a click checks the
     *  reward gate on IO before it acts). */
    private fun run(seconds: Long) = repeat(seconds.toInt() * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(25)
    }

    /** The app's settings as a new install has them (the store outlives one test in this JVM). */
    private fun freshInstall() = runBlocking { DataStoreHelper.getDataStore().edit { it.clear() } }

    /** Runs the program's clock until [done] (work on other threads, such as the server's answers, takes real time). */
    private fun until(done: () -> Boolean): Boolean {
        repeat(200) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
        return done()
    }

    @Test
    fun aFirstLaunchAsksForConsentAgreeingOpensTheMainScreenAndTheNextStartSkipsIt() {
        freshInstall()
        var host = show(SplashNavKey)
        assertTrue(until { host.find("同意") != null })
        assertTrue(host.find("《隐私政策》") != null)
        // agree is the button just above disagree ("同意" alone; the third point's text holds it too)
        val disagree = host.find("不同意")!!
        host.tap(disagree.center.x, disagree.top - 28 * activity.resources.displayMetrics.density)
        assertTrue(until { backStack.first() == MainNavKey })
        assertTrue(GlobalContext.get().get<AppViewModel>().privacyAccepted.value)

        host = show(SplashNavKey)
        assertTrue(until { assertNull(host.find("同意")); backStack.first() == MainNavKey })
    }

    @Test
    fun disagreeingLeavesTheApp() {
        freshInstall()
        val host = show(SplashNavKey)
        assertTrue(until { host.find("不同意") != null })
        assertTrue(host.tap("不同意"))
        assertTrue(until { activity.isFinishing })
        assertEquals(listOf<NavKey>(SplashNavKey), backStack.toList())
    }

    @Test
    fun mineItemsOpenAboutUsThePrivacyTermsAndTheLanguagePage() {
        val host = show(MainNavKey)
        assertTrue(host.tap("About us"))
        run(1)
        assertEquals(AboutUsNavKey, backStack.last())
        assertNotNull(host.find("App version"))
        host.back()
        run(1)

        assertTrue(host.tap("Privacy Policy"))
        run(1)
        assertEquals(PrivacyClauseNavKey(PrivacyPageType.PRIVACY_TIP), backStack.last())
        val url = shadowOf(webViews(activity.window.decorView).single()).lastLoadedUrl
        assertTrue(url, url.startsWith(PrivacyPageType.PRIVACY_TIP.url + "?ts="))
        host.back()
        run(1)

        assertTrue(host.tap("Switch language"))
        run(1)
        assertEquals(SwitchLanguageNavKey, backStack.last())
        assertNotNull(host.find("Deutsch"))
        host.back()
        run(1)
        assertEquals(listOf<NavKey>(MainNavKey), backStack.toList())
    }

    @Test
    fun anUpdateTheServerOffersOpensTheUpdateDialogFromMine() {
        val host = show(MainNavKey)
        assertNull(host.find("New version"))
        assertTrue(host.tap("Check for updates"))
        assertTrue(until { host.find("New version") != null })
        assertTrue(host.tap("Yes"))
        assertTrue(until { host.find("Downloading") != null })
        assertNotNull(host.find("1.0.8"))
    }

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
