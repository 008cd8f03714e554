package app.network

import com.velbenia.app.cytelor.viewmodel.io
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateApiTest {
    private val api get() = GlobalContext.get().get<UpdateApi>()

    @Test
    fun theOfferedUpdatesDeliveryIsReportedAndARefusalFailsTheCall() {
        LocalServer.start()
        val update = io { api.checkUpdate() }.getOrThrow().data!!
        assertTrue(io { api.reportDelivery(update.deliverId.toString()) }.isSuccess)
        // a code other than 2000 fails the call with the server's code
        val refused = io { api.reportDelivery("999") }.exceptionOrNull()
        assertEquals(4004, (refused as ApiErrorException).statusCode)
    }
}
