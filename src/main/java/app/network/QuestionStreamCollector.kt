/*
 * Turns a streamed HTTP answer into callbacks: a non-200 status throws HttpStatusException, and a
 * JSON reply whose code is not 2000 throws ApiErrorException. Each non-blank line after that is
 * decoded into an envelope, and its encrypted field is decrypted and parsed; dispatch then routes
 * the parsed fields. The done flag, the received flag and the job holder are shared with the
 * caller, and each data line cancels and clears the held job. onComplete runs when reading ends
 * with the channel closed or the done flag set.
 */
package app.network

import app.activation.EventReporter
import app.activation.LogTags
import crypto.Lazies
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.utils.io.readUTF8Line
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonElement
import model.QuestionStreamResponse
import model.StreamEncryptedResponse

internal class QuestionStreamCollector(
    private val eventCode: String,
    private val requestId: String,
    private val startTime: Long,
    private val conversationId: String,
    private val doneFlag: AtomicBoolean,
    private val receivedFlag: AtomicBoolean,
    private val jobHolder: Ref.ObjectRef<Job?>,
    private val scope: UpdateApi,
    private val onComplete: () -> Unit,
    private val onText: (String) -> Unit,
    private val onPay: (Int) -> Unit,
    private val onImage: (String) -> Unit,
    private val onSources: (List<*>) -> Unit,
    private val onPair: (String, String) -> Unit,
    private val onTitle: (String) -> Unit
) {
    /**
     * Text and content both feed onText, text first, so a message carrying both calls it twice.
     * Strings and the sources list pass only when non-empty, while is_pay and completed pass
     * whenever present; completed is paired with responseId, or "" when that is null.
     */
    private fun dispatch(parsed: QuestionStreamResponse) {
        parsed.text?.takeIf { it.isNotEmpty() }?.let(onText)
        parsed.title?.takeIf { it.isNotEmpty() }?.let(onTitle)
        parsed.content?.takeIf { it.isNotEmpty() }?.let(onText)
        parsed.is_pay?.let(onPay)
        parsed.image?.takeIf { it.isNotEmpty() }?.let(onImage)
        parsed.recommend?.takeIf { it.isNotEmpty() }?.let(onSources)
        parsed.completed?.let { onPair(parsed.responseId.orEmpty(), it) }
    }

    suspend fun collect(response: HttpResponse) {
        val status = response.status
        if (status.value != 200) {
            throw HttpStatusException(status.value, "HTTP STATUS CODE Error: ${status.value}")
        }
        // A JSON reply in place of the event stream carries the server's refusal
        if (response.contentType()?.match(ContentType.Application.Json) == true) {
            val text = response.bodyAsText()
            val answer = ClientHolder.json.decodeFromString(ApiResponse.serializer(JsonElement.serializer()), text)
            if (answer.code != 2000) throw ApiErrorException(answer.code, answer.msg, text)
        }

        // Logged with no exception, giving the milliseconds since startTime as text; for example,
        // a start 1200 ms earlier gives "1200".
        EventReporter.logException(eventCode, null, requestId, (System.currentTimeMillis() - startTime).toString(), conversationId)
        val channel = response.bodyAsChannel()

        while (!channel.isClosedForRead) {
            val line = channel.readUTF8Line() ?: break
            if (!line.isBlank()) {
                val payload = line.removePrefix("data:").trim()
                // The check runs on the stripped payload and is case-sensitive, so "data: [DONE]"
                // ends reading before any JSON decoding.
                if (payload.contains("[DONE]", false)) {
                    doneFlag.set(true)
                    break
                }
                // The caller can set the done flag as well, and once it is set, the next non-blank
                // line stops the loop.
                if (!doneFlag.get()) {
                    receivedFlag.set(true)
                    jobHolder.element?.cancel(null)
                    jobHolder.element = null

                    // A malformed envelope throws here, outside runCatching, and ends collect with
                    // that exception; only failures in parsing or dispatching the decrypted text
                    // are logged and skipped.
                    val envelope = ClientHolder.json.decodeFromString(StreamEncryptedResponse.serializer(), payload)

                    val ciphertext = envelope.encryptedData
                    if (ciphertext != null) {
                        val plaintext = Lazies.decrypt(ciphertext)

                        if (plaintext.length != 0) {
                            runCatching {
                                val parsed = ClientHolder.json.decodeFromString(QuestionStreamResponse.serializer(), plaintext)
                                dispatch(parsed)
                            }.onFailure { e ->
                                LogTags.netTag.e("questionStream error: ${e.message}")
                                EventReporter.logException(eventCode, e, requestId, (System.currentTimeMillis() - startTime).toString(), conversationId)
                            }
                        }
                    }
                } else {
                    break
                }
            }
        }

        if (channel.isClosedForRead || doneFlag.get()) {
            jobHolder.element?.cancel(null)
            jobHolder.element = null
            doneFlag.set(true)
            onComplete()
        }
    }
}
