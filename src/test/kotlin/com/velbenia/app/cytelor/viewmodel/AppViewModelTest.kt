package com.velbenia.app.cytelor.viewmodel

import app.activation.ActivationManager
import app.activation.DataStoreHelper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import localserver.LocalServer
import model.AppLanguage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** AppViewModel as Koin (started by MainApplication) hands it out, against the local replacement server. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AppViewModelTest {
    private val viewModel get() = GlobalContext.get().get<AppViewModel>()

    @Before
    fun server() {
        LocalServer.start()
    }

    @Test
    fun fetchConfigStoresTheConfig() {
        val result = io { viewModel.fetchConfig() }
        assertTrue(result.isSuccess)
        assertEquals("cytelor-policy-1", ActivationManager.config.adList.single().ext!!.sid)
        val stored = io { DataStoreHelper.readString(DataStoreHelper.getDataStore(), "last_config_data") }
        assertTrue(stored, stored.contains("\"sid\":\"cytelor-policy-1\""))
        assertEquals("cytelor-policy-1", io { ActivationManager.loadConfig() }.adList.single().ext!!.sid)
    }

    /** The language a new AppViewModel starts with when LAN_KEY holds [code]. */
    private fun startLanguage(code: String?): AppLanguage? = io {
        if (code != null) DataStoreHelper.putString(DataStoreHelper.getDataStore(), "LAN_KEY", code)
        AppViewModel().apply { loadLanguage() }.currentLocale.value
    }

    @Test
    fun setLanguageSurvivesANewViewModel() {
        // the languages are those the compose resources hold
        assertTrue(viewModel.supportedLocales.value.map { it.languageCode }.containsAll(listOf("en-US", "de", "zh-TW", "ar-EG")))
        val german = viewModel.supportedLocales.value.first { it.languageCode == "de" }
        viewModel.setLanguage(german)
        awaitTrue { io { DataStoreHelper.readString(DataStoreHelper.getDataStore(), "LAN_KEY") } == "de" }
        assertEquals(german, startLanguage(null))
        // a code the resources do not hold falls back to its language, then to the default
        assertEquals(german, startLanguage("de-AT"))
        assertEquals(viewModel.defaultLocale, startLanguage("xx"))
    }

    @Test
    fun specimenListLoadsThroughLoadMoreAndRetryRecoversAfterAFailedLoad() {
        // the program's start loads the list too: let that load end, then watch each status the next loads pass
        awaitTrue(30_000) { viewModel.specimenLoadStatus.value != 0 }
        val seen = CopyOnWriteArrayList<Int>()
        val watch = GlobalScope.launch(Dispatchers.Unconfined) { viewModel.specimenLoadStatus.collect { seen += it } }
        seen.clear()
        LocalServer.stop()
        viewModel.loadMore()
        awaitTrue(30_000) { seen.indexOf(0) in 0 until seen.lastIndexOf(2) }

        LocalServer.start()
        viewModel.retry()
        awaitTrue { viewModel.specimenLoadStatus.value == 1 && viewModel.specimenList.value.isNotEmpty() }
        watch.cancel()
        assertEquals(listOf(101, 102, 103), viewModel.specimenList.value.map { it.sid })
        awaitTrue { LocalServer.received.any { it.path == "/monitor" && it.query["adp"] == "2000" } }
    }
}
