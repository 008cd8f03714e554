/*
 * Builds the app's HTTP calls on the shared ClientHolder client: an update check and a delivery
 * report, each posted as a string map through postJson, and a streamed question request. For
 * streaming, a StreamCollector coroutine is launched first and shares the job reference and the
 * received and closed flags with the QuestionStreamCollector that reads the response. Any
 * exception is logged, then the coroutine is cancelled, the stream is marked closed and onFailed
 * is called.
 */
package app.network

import android.os.Build
import app.activation.EventReporter
import app.ads2.OaidHolder
import app.config.ApiConstants
import device.DeviceInfo
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.CheckUpdateModel
import model.QuestionStreamRequest
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class UpdateApi {

    /**
     * Sends app id, guid, the fixed channel "1000", app version, system language and device
     * fields; the parsed model or the error comes back in postJson's Result.
     */
    suspend fun checkUpdate(): Result<ApiResponse<CheckUpdateModel>> {
        val url = "${ApiConstants.baseUrl}/update/check"
        val params = mutableMapOf(
            "app" to ApiConstants.appId,
            "guid" to EventReporter.getGuid(),
            "channel" to "1000",
            "version" to DeviceInfo.versionName(),
            "language" to Locale.getDefault().language,
            "manufacturer" to Build.MANUFACTURER,
            "model" to Build.PRODUCT,
            "os" to Build.VERSION.RELEASE,
        )
        return ClientHolder.postJson<CheckUpdateModel>(url, params)
    }

    /**
     * Streams the answer to [message] (POST to one of the three stream URLs): each decrypted event goes to its
     * handler (text, title, is_pay, image, recommendations, response id with the completed flag), [onDone] at the
     * stream's end, [onFailed] when it fails or no data comes in time (StreamCollector).
     */
    suspend fun streamQuestion(
        url: String,
        message: String,
        prevId: String,
        conversationId: String,
        specimenId: Int,
        specimenName: String?,
        novelId: Int?,
        onText: (String) -> Unit,
        onTitle: (String) -> Unit,
        onPay: (Int) -> Unit,
        onImage: (String) -> Unit,
        onRecommend: (List<*>) -> Unit,
        onCompleted: (String, String) -> Unit,
        onDone: () -> Unit,
        onFailed: (Throwable?) -> Unit,
    ): Result<Unit> {
        // startTime and reqId go to the collector and to the exception log, so each stream's
        // outcome and elapsed milliseconds can be tied to one call.
        val startTime = System.currentTimeMillis()
        val reqId = UUID.randomUUID().toString()
        // Exact string match; any other URL gets "2001", the same code as concreteUrl.
        val eventStream = when (url) {
            ApiConstants.concreteUrl -> "2001"
            ApiConstants.specimenUrl -> "2002"
            ApiConstants.novelUrl -> "2003"
            else -> "2001"
        }
        // Atomic because the coroutine on Dispatchers.Default and the response collector use them
        // from different threads.
        val received = AtomicBoolean(false)
        val closed = AtomicBoolean(false)
        // Holds the launched job so that both the collector and the failure path can cancel it.
        val job = Ref.ObjectRef<Job?>()

        return runCatching {
            // Started before the request is prepared; being in GlobalScope, it does not end when
            // the caller is cancelled, only through job.element.
            job.element = GlobalScope.launch(Dispatchers.Default) {
                StreamCollector(job, received, closed, onFailed).run()
            }
            ClientHolder.client.preparePost(url) {
                contentType(ContentType.Application.Json)
                header("Accept", "text/event-stream")
                header("Cache-Control", "no-cache")
                // 3 * 60 * 1000 = 180000 ms, so up to three minutes may pass without socket data.
                timeout { socketTimeoutMillis = 3 * 60 * 1000 }
                setBody(
                    QuestionStreamRequest(
                        message = message,
                        previousResponseId = prevId,
                        specimenName = specimenName.orEmpty(),
                        novelId = novelId,
                        app = ApiConstants.appId,
                        ver = DeviceInfo.versionName(),
                        guid = EventReporter.getGuid(),
                        sessionid = EventReporter.sessionId,
                        referrer = OaidHolder.oaidValue,
                    )
                )
            }.execute { response ->
                QuestionStreamCollector(
                    eventStream, reqId, startTime, conversationId, closed, received, job, this,
                    onDone, onText, onPay, onImage, onRecommend, onCompleted, onTitle,
                ).collect(response)
            }
        }.onFailure { e ->
            EventReporter.logException(eventStream, e, reqId, (System.currentTimeMillis() - startTime).toString(), conversationId)
            // The job is cancelled and closed is set before onFailed runs, so the shared state
            // already shows the stream as ended.
            job.element?.cancel()
            job.element = null
            closed.set(true)
            onFailed(e)
        }
    }

    /** The reward check after a reward ad's load: no endpoint for it is left in the tree, so nothing is sent. */
    fun checkReward(requestId: String) = Unit

    /**
     * Sends only the app id, channel "1000" and deliverId, with no device fields; the response
     * data is typed as Unit.
     */
    suspend fun reportDelivery(deliverId: String): Result<ApiResponse<Unit>> {
        val url = "${ApiConstants.baseUrl}/update/report"
        val params = mutableMapOf(
            "app" to ApiConstants.appId,
            "channel" to "1000",
            "deliverId" to deliverId,
        )
        return ClientHolder.postJson<Unit>(url, params)
    }
}
