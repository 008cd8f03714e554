package app.network

import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * The answer stream's first-data watchdog: QuestionStreamCollector cancels it on the first data ([received]); when
 * none came within [FIRST_DATA_TIMEOUT_MS] and the stream is not [closed], the stream ends in its error path.
 */
class StreamCollector(
    private val job: Ref.ObjectRef<Job?>,
    private val received: AtomicBoolean,
    private val closed: AtomicBoolean,
    private val onSendError: (Throwable?) -> Unit,
) {
    suspend fun run() {
        delay(FIRST_DATA_TIMEOUT_MS)
        if (!received.get() && !closed.get()) {
            closed.set(true)
            job.element = null
            onSendError(TimeoutException("no answer within $FIRST_DATA_TIMEOUT_MS ms"))
        }
    }

    companion object {
        const val FIRST_DATA_TIMEOUT_MS = 60_000L
    }
}
