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

    suspend fun streamQuestion(
        url: String,
        message: String,
        prevId: String,
        treeUri: String,
        modelType: Int,
        specId: String?,
        stageDeadline: Int?,
        onMessageUpdate: (String) -> Unit,
        onLoadingUpdate: (String) -> Unit,
        onError: (Int) -> Unit,
        onFallback: (String) -> Unit,
        onSendAvatar: (List<*>) -> Unit,
        navigateStreaming: (String, String) -> Unit,
        onSendImage: () -> Unit,
        onSendError: (Throwable?) -> Unit,
    ): Result<Unit> {
        val startTime = System.currentTimeMillis()
        val reqId = UUID.randomUUID().toString()
        val eventStream = when (url) {
            ApiConstants.concreteUrl -> "2001"
            ApiConstants.specimenUrl -> "2002"
            ApiConstants.novelUrl -> "2003"
            else -> "2001"
        }
        val error = AtomicBoolean(false)
        val closed = AtomicBoolean(false)
        val job = Ref.ObjectRef<Job?>()

        return runCatching {
            job.element = GlobalScope.launch(Dispatchers.Default) {
                StreamCollector(job, error, closed, onSendError).run()
            }
            ClientHolder.client.preparePost(url) {
                contentType(ContentType.Application.Json)
                header("Accept", "text/event-stream")
                header("Cache-Control", "no-cache")
                timeout { socketTimeoutMillis = 3 * 60 * 1000 }
                setBody(
                    QuestionStreamRequest(
                        message = message,
                        previousResponseId = prevId,
                        specimenName = specId.orEmpty(),
                        novelId = stageDeadline,
                        app = ApiConstants.appId,
                        ver = DeviceInfo.versionName(),
                        guid = EventReporter.getGuid(),
                        sessionid = EventReporter.sessionId,
                        referrer = OaidHolder.oaidValue,
                    )
                )
            }.execute { response ->
                QuestionStreamCollector(
                    eventStream, reqId, startTime, treeUri, closed, error, job, this,
                    onSendImage, onMessageUpdate, onError, onFallback, onSendAvatar, navigateStreaming, onLoadingUpdate,
                ).collect(response)
            }
        }.onFailure { e ->
            EventReporter.logException(eventStream, e, reqId, (System.currentTimeMillis() - startTime).toString(), treeUri)
            job.element?.cancel()
            job.element = null
            closed.set(true)
            onSendError(e)
        }
    }

    /** The reward check after a reward ad's load: no endpoint for it is left in the tree, so nothing is sent. */
    fun checkReward(requestId: String) = Unit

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
