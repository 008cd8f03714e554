package app.cytelor.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.ComposeHost
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.view.children
import androidx.datastore.preferences.core.edit
import app.activation.DataStoreHelper
import com.velbenia.app.cytelor.MainActivity
import com.velbenia.app.cytelor.privacy.PrivacyPageType
import com.velbenia.app.cytelor.viewmodel.io
import localserver.LocalServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Locale

/**
 * The splash's consent, Mine and its pages, the language and the update dialog, from the program's start:
 * MainApplication (Koin, the start jobs), then MainActivity showing App(), with the local replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class PagesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            LocalServer.start()
        }
    }

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    /** A new install: no settings kept (the store and the default locale outlive one test in this JVM). */
    @Before
    fun freshInstall() {
        Locale.setDefault(Locale.US)
        // the main looper runs meanwhile: the program's own edits of the store may wait on it
        io { DataStoreHelper.getDataStore().edit { it.clear() } }
        forgetComposeKoin()
    }

    /** The program ends with the test and leaves no settings behind: the next start's own reads can't race a clear. */
    @After
    fun leave() {
        if (::controller.isInitialized && !activity.isDestroyed) controller.pause().stop().destroy()
        freshInstall()
    }

    private fun start(): ComposeHost {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        return activity.composeHost!!
    }

    /** The program started again in a new process: Koin and its view models afresh over the same files. */
    private fun restart(): ComposeHost {
        activity.finish()
        RuntimeEnvironment.getApplication().onCreate()
        forgetComposeKoin()
        return start()
    }

    /** Runs the program's clock until [done] (the program's other threads, such as the server's answers, take real time). */
    private fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    private fun ComposeHost.shows(text: String) = until { find(text) != null }

    /** Agrees to the consent: its agree button is just above disagree ("同意" alone; the third point holds it too). */
    private fun ComposeHost.agree() {
        val disagree = find("不同意")!!
        tap(disagree.center.x, disagree.top - 28 * activity.resources.displayMetrics.density)
    }

    /** From the start to the Mine tab, agreeing to the consent of a first launch. */
    private fun toMine(mine: String = "Mine"): ComposeHost {
        val host = start()
        assertTrue(until { host.find("不同意") != null || host.find(mine) != null })
        if (host.find("不同意") != null) host.agree()
        assertTrue(host.shows(mine))
        host.tap(mine)
        return host
    }

    private fun webViews(view: View): List<WebView> =
        if (view is WebView) listOf(view) else (view as? ViewGroup)?.children?.flatMap { webViews(it) }?.toList().orEmpty()

    @Test
    fun aFirstLaunchAsksForConsentAgreeingOpensTheMainScreenAndTheNextStartSkipsIt() {
        var host = start()
        assertTrue(host.shows("不同意"))
        assertTrue(host.find("《隐私政策》") != null)
        host.agree()
        assertTrue(host.shows("Mine"))

        host = restart()
        assertTrue(until { assertNull(host.find("不同意")); host.find("Mine") != null })
    }

    /** Taps [label] where it lies inside the consent's opening line (a link of the line's text). */
    private fun ComposeHost.tapLink(label: String) {
        val line = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text } }
        val layouts = mutableListOf<TextLayoutResult>().also { line.config[SemanticsActions.GetTextLayoutResult].action!!(it) }
        val box = layouts.single().let { it.getBoundingBox(it.layoutInput.text.indexOf(label) + 1) }
        tap(line.boundsInRoot.left + box.center.x, line.boundsInRoot.top + box.center.y)
    }

    @Test
    fun aTermsPageOpenedFromTheConsentComesBackToTheConsent() {
        val host = start()
        // the privacy policy left by the system back, the user agreement by its title's back arrow
        for ((link, title) in listOf("《隐私政策》" to "Privacy Policy", "《用户协议》" to "User Agreement")) {
            assertTrue(host.shows("不同意"))
            host.tapLink(link)
            assertTrue(until { host.find("不同意") == null && host.find(title) != null })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the page's entering transition ends
            if (title == "Privacy Policy") host.back() else host.tap(20 * activity.resources.displayMetrics.density, host.find(title)!!.center.y)
            assertTrue(until { host.find(title) == null })
        }
        assertTrue(host.shows("不同意"))
        host.agree()
        assertTrue(host.shows("Mine"))
    }

    @Test
    fun disagreeingLeavesTheApp() {
        val host = start()
        assertTrue(host.shows("不同意"))
        assertTrue(host.tap("不同意"))
        assertTrue(until { activity.isFinishing })
        assertNull(host.find("Mine"))
    }

    @Test
    fun mineOpensThePrivacyTermsAndTheLanguagePage() {
        val host = toMine()
        assertTrue(host.shows("Privacy Policy"))
        host.tap("Privacy Policy")
        assertTrue(until { webViews(activity.window.decorView).isNotEmpty() })
        val url = shadowOf(webViews(activity.window.decorView).single()).lastLoadedUrl
        assertTrue(url, url.startsWith(PrivacyPageType.PRIVACY_TIP.url + "?ts="))
        host.back()
        assertTrue(host.shows("Switch language"))
        host.tap("Switch language")
        assertTrue(host.shows("Deutsch"))
        host.back()
        assertTrue(until { host.find("Deutsch") == null && host.find("Check for updates") != null })
    }

    @Test
    fun anotherLanguageChangesTheTextsOnScreenAndStaysAfterARestart() {
        var host = toMine()
        assertTrue(host.shows("Switch language"))
        host.tap("Switch language")
        assertTrue(host.shows("Deutsch"))
        host.tap("Deutsch")
        // the main screen comes back in German: its Mine tab is "Ich"
        assertTrue(host.shows("Ich"))
        assertNull(host.find("Mine"))
        host.tap("Ich")
        assertTrue(host.shows("Über uns"))
        assertNull(host.find("About us"))

        host = restart()
        host = toMine("Ich")
        assertTrue(host.shows("Über uns"))
        assertFalse(host.find("About us") != null)
    }

    @Test
    fun anUpdateTheServerOffersOpensTheUpdateDialogFromMineAndYesDownloadsIt() {
        val host = toMine()
        assertTrue(host.shows("Check for updates"))
        assertNull(host.find("New version"))
        host.tap("Check for updates")
        assertTrue(host.shows("New version"))
        assertTrue(host.find("1.0.8") != null)
        host.tap("Yes")
        assertTrue(host.shows("Downloading"))
    }

    @Test
    fun fiveQuickTapsOnAboutUsShowTheDeviceIds() {
        val host = toMine()
        assertTrue(host.shows("About us"))
        host.tap("About us")
        assertTrue(host.shows("App version"))
        val text = host.find("App version")!!
        repeat(4) {
            host.tap(text.center.x, text.center.y)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertNull(host.find("guid:"))
        host.tap(text.center.x, text.center.y)
        assertTrue(host.shows("guid:"))
    }
}
