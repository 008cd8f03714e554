/*
 * Queues report URLs in a bounded channel and sends them with three worker coroutines on an
 * app-wide scope. enqueue and enqueueGet wrap a URL in a ReportTask and push it without
 * suspending. The workers pull tasks and issue a GET or POST through the shared client. A 200
 * response, or a non-5xx error code, ends a task; 5xx codes and thrown exceptions go to
 * scheduleRetry, which waits with exponential backoff and pushes the same task back onto the
 * queue. The workers start when the object is first accessed.
 */
package app.activation

import app.network.ApiResponse
import app.network.ClientHolder
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlin.random.Random

object ReportManager {

    // 独立的单例任务域，不受 ViewModel 生命周期影响
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // 3.线程安全通道
    internal val queue = Channel<ReportTask>(5120, BufferOverflow.DROP_OLDEST)

    init {
        // 启动固定数量的消费者线程 (Worker Pool)
        // 3 个并发
        repeat(3) {
            // Each task is received by exactly one of the three workers.
            scope.launch { runConsumerLoop() }
        }
    }

    /**
     * 消费者循环：不断从队列取出任务执行
     */
    private suspend fun runConsumerLoop() {
        for (task in queue) {
            try {
                sendReport(task)
            } catch (e: Exception) {
                LogTags.reportTag.e("ReportQueueManager Consumer Loop Error", e)
            }
        }
    }

    fun enqueue(url: String, method: ReportMethod) {
        if(url.isBlank()) return


        val task = ReportTask(url, method)

        // trySend 非阻塞，队列满时丢弃最旧的任务
        val result = queue.trySend(task)
        if (result.isSuccess) {
            LogTags.reportTag.v("Report Enqueue: ${task.traceId} ${task.url} ${task.retryCount}")
        }
    }

    fun enqueueGet(url: String) {
        enqueue(url, ReportMethod.Get)
    }

    private suspend fun sendReport(task: ReportTask) {
        var shouldRetry = true // 默认网络异常重试

        try {

            // 执行请求 (execute)
            val response = when (task.method) {
                ReportMethod.Get -> ClientHolder.client.get(task.url)
                else -> ClientHolder.client.post(task.url)
            }

            val code = response.status.value

            // Only 200 counts as delivered; other 2xx codes fall to the else branch and are
            // dropped as client errors.
            if (response.status == HttpStatusCode.OK) {
                val bodyText = response.bodyAsText()
                try {
                    if (bodyText.isNotEmpty()) {
                        val body: ApiResponse<JsonElement> =  ClientHolder.json.decodeFromString(ApiResponse.serializer(JsonElement.serializer()), bodyText)
                        // A 200 response with any other business code, or a body that fails to
                        // decode, is logged and not retried.
                        if (body.code == 2000) {
                            shouldRetry = false // 成功，不再重试
                            LogTags.reportTag.v("Report Success: ${task.traceId} ${task.url} ${task.retryCount}")
                        } else {
                            shouldRetry = false // 不再重试
                            LogTags.reportTag.d("Report Failed: ${bodyText} ${task.traceId} ${task.url} ${task.retryCount}")
                        }
                    } else {
                        shouldRetry = false // 成功，不再重试
                        LogTags.reportTag.v("Report Success: ${task.traceId} ${task.url} ${task.retryCount}")
                    }
                }catch (e:Throwable){
                    shouldRetry = false // 不再重试
                    LogTags.reportTag.d("Report Failed: ${e} ${task.traceId} ${task.url} ${task.retryCount}")
                }

            } else {
                shouldRetry = false
                LogTags.reportTag.d("Report Failed: ${code} ${task.traceId} ${task.url} ${task.retryCount}")

                // For example, a 503 is retried, while a 404 or 302 is dropped.
                if (code >= 500) {
                    // 3. 服务端错误：5xx，需要重试
                    LogTags.reportTag.w("Report Failed: Server Error($code ), will retryUrl: ${task.traceId} ${task.url} ${task.retryCount}")
                    shouldRetry = true
                } else {
                    // 其他错误，不重试
                    LogTags.reportTag.e("Report Failed: Client Error($code), dropUrl: ${task.traceId} ${task.url} ${task.retryCount}")
                    shouldRetry = false
                }
            }

        } catch (e: Exception) {
            // Any exception from the request, or from reading the body, lands here and is retried.
            LogTags.reportTag.w("Report Failed: Network Exception: ${e.message}, will retryUrl: ${task.traceId} ${task.url} ${task.retryCount}")
            shouldRetry = true // 网络异常，需要重试
        }

        if (shouldRetry) {
            scheduleRetry(task)
        }
    }

    private fun scheduleRetry(task: ReportTask) {

        // The counter lives on the task object that is re-enqueued, so it accumulates across
        // attempts.
        task.retryCount += 1

        val curRetryCount = task.retryCount
        val url = task.url
        val traceId = task.traceId

        // 最大重试 5 次
        if (curRetryCount > 5) {
            LogTags.reportTag.e("Report Failed: Max retries reached(5), drop: ${traceId} ${url} ${curRetryCount}")
            return
        }

        // 计算下次延迟时间 (Backoff + Jitter)
        val baseDelay = 1000L * (1L shl (curRetryCount - 1)) // 1s, 2s, 4s...
        // For failures 1 to 5 the base delay is 1s, 2s, 4s, 8s and 16s, the last capped to 10s,
        // plus 0 to 299 ms of jitter; the sixth failure is dropped above.
        val delayTime = minOf(baseDelay, 10000L) + Random.nextLong(300L) // 封顶 10s + 抖动

        LogTags.reportTag.w("Report Failed: Schedule Retry(${curRetryCount}) in ${delayTime}ms: ${traceId} ${url}")

        // 启动定时任务
        scope.launch {
            delay(delayTime)
            // The task goes back to the tail behind newer tasks, and the delay runs on the scope,
            // so no worker is blocked while waiting.
            queue.trySend(task)
        }
    }
}
