package app.network

import android.os.Build
import androidx.navigation.compose.h
import app.activation.EventReporter
import app.ads2.OaidHolder
import app.home.model.MessageUpdater
import app.home.model.SendErrorHandler
import app.home.model.SendTask
import app.config.ApiConstants
import device.DeviceInfo
import events.EventSink
import ids.RequestIds
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.CheckUpdateModel
import model.QuestionStreamRequest
import time.Clock
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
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

    suspend fun openEventStream(
        url: String,
        message: String,
        prevId: String,
        treeUri: String,
        modelType: Int,
        specId: String?,
        stageDeadline: Int?,
        onMessageUpdate: MessageUpdater,
        onLoadingUpdate: (Boolean) -> Unit,
        onError: (Throwable) -> Unit,
        onFallback: EventSink,
        onSendAvatar: MessageUpdater,
        navigateStreaming: h,
        onSendImage: SendTask,
        onSendError: SendErrorHandler,
    ): Result<Unit> {
        val startTime = Clock.now()
        val reqId = RequestIds.next().toString()
        val eventStream = when (url) {
            ApiConstants.concreteUrl -> "2001"
            ApiConstants.specimenUrl -> "2002"
            ApiConstants.novelUrl -> "2003"
            else -> "2001"
        }
        val error = AtomicBoolean(false)
        val closed = AtomicBoolean(false)
        val job = Ref.ObjectRef<Job>()

        return runCatching {
            job.element = GlobalScope.launch(Dispatchers.Default) {
                StreamCollector(job, error, closed, onSendError).run()
            }
            ClientHolder.client.prepareRequest {
                method = HttpMethod.Post
                url(url)
                url { }
                contentType(ContentType.Application.Json)
                header("Accept", "text/event-stream")
                header("Cache-Control", "no-cache")
                timeout { socketTimeoutMillis = 3 * 60 * 1000 }
                if (stageDeadline != null) {
                    setBody(
                        QuestionStreamRequest(
                            seq = stageDeadline,
                            appKey = ApiConstants.appKey,
                            client = DeviceInfo.versionName(),
                            guid = EventReporter.getGuid(),
                            session = EventReporter.sessionId,
                            oaid = OaidHolder.oaid,
                        )
                    )
                } else {
                    setBody(
                        QuestionStreamRequest(
                            content = message,
                            prevId = prevId,
                            treeUri = specId,
                            appKey = ApiConstants.appKey,
                            client = DeviceInfo.versionName(),
                            guid = EventReporter.getGuid(),
                            session = EventReporter.sessionId,
                            oaid = OaidHolder.oaid,
                        )
                    )
                }
            }.execute { response ->
                val contentType = response.contentType()?.toString().orEmpty()
                EventReporter.trackStreamConnected(
                    eventStream, reqId, startTime, treeUri
                )
                onLoadingUpdate(true)
                try {
                    SseInput(body = response.bodyAsChannel()) {
                        EventReporter.trackMessageSent(
                            eventStream, reqId, startTime, contentType, treeUri
                        )
                        onLoadingUpdate(false)
                    }.forEach {
                        val content = ClientHolder.json.decodeFromString(
                            SseEntityStateEvent.serializer(), it
                        )
                        onMessageUpdate(content)
                    }
                } catch (e: CancellationException) {
                    EventReporter.trackRouteConversion(
                        eventStream, reqId, startTime, contentType, treeUri
                    )
                } catch (e: Throwable) {
                    EventReporter.logException(
                        eventStream, e, reqId, (Clock.now() - startTime).toString(), treeUri
                    )
                    if (!error.get() && !closed.get()) closed.set(true)
                    onLoadingUpdate(false)
                    onFallback(e)
                }
            }
        }.onFailure { e ->
            EventReporter.logException(eventStream, e, reqId, (Clock.now() - startTime).toString(), treeUri)
            job.element?.cancel()
            job.element = null
            closed.set(true)
            onSendError(e)
        }
    }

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
