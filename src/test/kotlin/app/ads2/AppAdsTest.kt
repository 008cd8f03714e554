package app.ads2

import adstandin.AdScreen
import android.view.View
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.activation.ActivationManager
import app.activation.DataStoreHelper
import app.activation.MisClickManager
import app.admanager.AdCache
import app.admanager.AdSessionStatus
import app.cytelor.ui.MainScreen
import app.cytelor.ui.forgetComposeKoin
import com.velbenia.app.cytelor.MainActivity
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.unclock_desc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import model.ComplexStrategy
import model.DeliverResponse
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import v7.ActivityLifecycleTracker
import java.time.LocalDate

/** The app's splash and reward ads from the program's start (MainApplication, MainActivity), with the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class AppAdsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            LocalServer.start()
        }
    }

    /** A new install: no settings kept (the store outlives one test in this JVM). */
    @Before
    fun newInstall() {
        store { it.clear() }
        forgetComposeKoin() // koin-compose keeps the first Koin it met in statics; each start begins a new one (as in PagesTest)
    }

    /** The program's activities a test started: each ends with the test, so none reacts to the next test's clear. */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun leave() {
        started.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        ActivationManager.config = DeliverResponse() // a new process has no config until it fetches one
        newInstall()
    }

    private fun mainScreen() = MainScreen().also { started += it.controller }

    private fun store(change: (MutablePreferences) -> Unit) =
        runBlocking(Dispatchers.IO) { DataStoreHelper.getDataStore().edit { change(it) } }

    private fun View.ad(): View? = findViewWithTag(AdScreen.AD_TAG)

    /** The ad on the screen on top (read anew: the ad's activity starts after the tap). */
    private fun ad() = ActivityLifecycleTracker.current.get()?.window?.decorView?.ad()

    /** The splash ads the SDK has reported shown. */
    private fun splashViews() = LocalServer.received.count {
        it.path == "/byadunion/monitor" && it.query["event"] == "view" && it.query["adp"] == "10000why_kp"
    }

    @Test
    fun aLaterLaunchShowsTheSplashAdThenTheMainScreen() {
        val first = mainScreen() // consent agreed on the first launch
        // the first launch started the SDK and fetched the config (its kpenfor names this user's activation type)
        first.await { AdCache.status == AdSessionStatus.INITIALIZED && runBlocking { ActivationManager.isActivationMatched() } }
        val shown = splashViews()
        // the later launch comes after the config's splash interval (kpim, minutes) since the splash last shown
        store { it[longPreferencesKey("last_splash_time")] = System.currentTimeMillis() - 10 * 60_000 }
        ActivityLifecycleTracker.current.get()!!.finish()
        RuntimeEnvironment.getApplication().onCreate()
        forgetComposeKoin()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        val host = activity.composeHost!!
        first.await { activity.window.decorView.ad() != null }
        assertNull(host.find("Ask about this specimen"))
        activity.window.decorView.ad()!!.findViewWithTag<View>(AdScreen.CLOSE_TAG).performClick() // skip
        first.await { host.find("Ask about this specimen") != null && splashViews() == shown + 1 }
    }

    @Test
    fun aLockedAnswerIsUnlockedByTheRewardAd() = with(mainScreen()) {
        // today's free questions are used (the config's initfreet, then jluserpoint a day): the next answer comes locked
        store {
            it[intPreferencesKey("new_interrupt_ad_count")] = 3
            it[stringPreferencesKey("user_committed_questions_date")] = LocalDate.now().toString()
            it[intPreferencesKey("user_committed_questions_today_count")] = 4
        }
        assertTrue(host.tap("Ask about this specimen"))
        assertTrue(host.type("How does a paramecium move?"))
        idle(1)
        tapDescription("send")
        val unlock = runBlocking { getString(Res.string.unclock_desc) }
        await { host.find("The waves push water backwards.") != null && host.find(unlock) != null }
        host.tap(unlock)
        await { ad() != null }
        idle(AdScreen.PLAY_MS / 1000 + 1) // watched to its reward
        ad()!!.findViewWithTag<View>(AdScreen.CLOSE_TAG).performClick()
        await { host.find(unlock) == null }
        assertTrue(host.find("The waves push water backwards.") != null)
    }

    @Test
    fun aTapGivesWayToTheRewardAdAtTheConfigsChanceOncePerElement() = with(mainScreen()) {
        // the config's chance (jlmcr, percent) made certain once this start's config has come from the server;
        // the SDK keeps a reward ad at hand a few seconds after its start
        await { runBlocking { DataStoreHelper.readString(DataStoreHelper.getDataStore(), "last_config_data") }.isNotEmpty() }
        val info = ActivationManager.config.adList.first()
        ActivationManager.config = DeliverResponse(adList = listOf(info.copy(ext = info.ext!!.copy(jlmcr = ComplexStrategy("100")))))
        await { AdCache.isAdReady("10000why_reward") }
        host.tap("Mine")
        await { ad() != null }
        ad()!!.findViewWithTag<View>(AdScreen.CLOSE_TAG).performClick()
        assertNull(host.find("About us")) // the tap gave way: Mine did not open
        await { AdCache.isAdReady("10000why_reward") } // at hand again (reloaded after it closed), a second away
        host.tap("Mine") // the tab gives way once
        await { host.find("About us") != null }
        assertEquals(1, runBlocking { MisClickManager.getMisClickCount() })
    }
}
