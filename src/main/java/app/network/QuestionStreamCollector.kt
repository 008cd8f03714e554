package app.network

import app.activation.AppLogger
import app.activation.EventReporter
import crypto.Lazies
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.readLine
import java.util.concurrent.atomic.AtomicBoolean
import jobs.JobHandle
import kotlin.jvm.internal.Ref
import logging.LogLevel
import model.QuestionStreamResponse
import model.StreamEncryptedResponse
import util.CoroutineUtils

internal class QuestionStreamCollector(
    private val requestId: String,
    private val sessionId: String,
    private val startTime: Long,
    private val model: String,
    private val doneFlag: AtomicBoolean,
    private val cancelledFlag: AtomicBoolean,
    private val jobHolder: Ref.ObjectRef<JobHandle?>,
    private val scope: UpdateApi,
    private val onComplete: () -> Unit,
    private val onText: (String) -> Unit,
    private val onReasoning: (Int) -> Unit,
    private val onTitle: (String) -> Unit,
    private val onSources: (List<*>) -> Unit,
    private val onPair: (String, String) -> Unit,
    private val onError: (String) -> Unit
) {
    private fun dispatch(parsed: QuestionStreamResponse) {
        parsed.text?.takeIf { it.isNotEmpty() }?.let(onText)
        parsed.title?.takeIf { it.isNotEmpty() }?.let(onError)
        parsed.content?.takeIf { it.isNotEmpty() }?.let(onText)
        parsed.isPay?.let(onReasoning)
        parsed.image?.takeIf { it.isNotEmpty() }?.let(onTitle)
        parsed.childSerializers?.takeIf { it.isNotEmpty() }?.let(onSources)
        parsed.completed?.let { onPair(parsed.responseId, it) }
    }

    suspend fun collect(response: HttpResponse) {
        val status = response.status
        if (status.value != 200) {
            throw HttpStatusException(status.value, "HTTP STATUS CODE Error: ${status.value}")
        }

        EventReporter.logException(requestId, null, sessionId, (CoroutineUtils.currentTimeMillis() - startTime).toString(), model, 224)
        val channel = response.bodyAsChannel()

        while (!channel.isClosedForRead) {
            val line = channel.readLine() ?: break
            if (!line.isBlank()) {
                val payload = line.removePrefix("data:").trim()
                if (payload.contains("[DONE]", false)) {
                    doneFlag.set(true)
                    break
                }
                if (!doneFlag.get()) {
                    cancelledFlag.set(true)
                    jobHolder.element?.cancel(null)
                    jobHolder.element = null

                    val envelope = ClientHolder.json.decodeFromString(StreamEncryptedResponse.serializer(), payload)

                    val ciphertext = envelope.encryptedData
                    if (ciphertext != null) {
                        val plaintext = Lazies.decrypt(ciphertext)

                        if (plaintext.length != 0) {
                            runCatching {
                                val parsed = ClientHolder.json.decodeFromString(QuestionStreamResponse.serializer(), plaintext)
                                dispatch(parsed)
                            }.onFailure { e ->
                                val logger = AppLogger.logger
                                val message = "questionStream error: ${e.message}"
                                val tag = logger.tag
                                val severity = LogLevel.Error
                                if (logger.config.minSeverity <= severity) {
                                    logger.log(severity, tag, null, message)
                                }
                                EventReporter.logException(requestId, e, sessionId, (CoroutineUtils.currentTimeMillis() - startTime).toString(), model, 224)
                            }
                        }
                    }
                } else {
                    break
                }
            }
        }

        if (channel.isClosedForRead) {
            jobHolder.element?.cancel(null)
            jobHolder.element = null
            doneFlag.set(true)
            onComplete()
        }
    }
}
