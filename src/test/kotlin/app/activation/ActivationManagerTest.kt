package app.activation

import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationManagerTest {
    private val store get() = DataStoreHelper.getDataStore()

    /** The program's start records today's visit, then fetches the config: let both land before recording ours. */
    @Before
    fun startJobsLand() = runBlocking {
        LocalServer.start()
        withTimeout(20_000) { while (DataStoreHelper.readString(store, "last_config_data").isEmpty()) delay(50) }
    }

    /** The store outlives the application in this JVM: the next test waits for its own start's config again. */
    @After
    fun forgetConfig() = runBlocking { DataStoreHelper.putString(store, "last_config_data", "") }

    /** Records a previous run's activity as the app stores it, visits today (updateActivity) and reads the tag. */
    private fun typeAfterVisit(installDaysAgo: Long, lastVisitDaysAgo: Long, bitmap: Int, config: String = ""): ActivationType =
        runBlocking {
            DataStoreHelper.putString(store, "last_config_data", config)
            DataStoreHelper.putLong(store, "first_install_time", System.currentTimeMillis() - installDaysAgo * 86_400_000L)
            DataStoreHelper.putString(store, "last_activity_date", LocalDate.now().minusDays(lastVisitDaysAgo).toString())
            DataStoreHelper.putInt(store, "active_bitmap_30", bitmap)
            ActivationManager.started.set(false)
            ActivationManager.updateActivity()
            ActivationManager.getActivationType()
        }

    @Test
    fun activationTypeFollowsRecordedActiveDays() {
        // defaults: loyal after 7 days in a row, frequent after 3 active days, reactivated after 3 days away
        assertEquals(ActivationType.LOYAL, typeAfterVisit(40, 1, 0b111111))
        assertEquals(ActivationType.FREQUENT, typeAfterVisit(40, 2, 0b1011))
        assertEquals(ActivationType.REACTIVATION, typeAfterVisit(40, 10, 0b1))
        assertEquals(ActivationType.NEW, typeAfterVisit(0, 1, 0b1))
        // a month away starts the record over: one active day, no streak left
        assertEquals(ActivationType.REACTIVATION, typeAfterVisit(90, 45, -1 ushr 2))
        assertEquals(1, runBlocking { DataStoreHelper.readInt(store, "active_bitmap_30") })
    }

    @Test
    fun limitsTakeTheTypesSpecialEntryElseTheDefault() {
        val config = """{"code":2000,"data":{"adList":[{"ext":{"ludays":"2",
            "jlmcr":{"default":"4","special":["frequent,loyal:mcr=9;mct=1"]},
            "jlmct":{"default":"6","special":["new:mct=2"]}}}]}}"""
        assertEquals(ActivationType.LOYAL, typeAfterVisit(40, 1, 0b1, config))
        runBlocking {
            assertEquals(9, ActivationManager.getMcrLimit())
            assertEquals(6, ActivationManager.getMctLimit())
        }
    }
}
