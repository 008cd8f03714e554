package com.velbenia.app.cytelor.viewmodel

import app.activation.ActivationManager
import app.activation.DataStoreHelper
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** AppViewModel as Koin (started by MainApplication) hands it out, against the local replacement server. */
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

    @Test
    fun specimenListLoadsThroughLoadMoreAndRetryRecoversAfterAFailedLoad() {
        LocalServer.stop()
        viewModel.loadMore()
        awaitTrue(30_000) { viewModel.specimenLoadStatus.value == 2 }
        assertTrue(viewModel.specimenList.value.isEmpty())

        LocalServer.start()
        viewModel.retry()
        awaitTrue { viewModel.specimenLoadStatus.value == 1 && viewModel.specimenList.value.isNotEmpty() }
        assertEquals(listOf(101, 102, 103), viewModel.specimenList.value.map { it.sid })
        assertTrue(LocalServer.received.any { it.path == "/monitor" && it.query["adp"] == "2000" })
    }
}
