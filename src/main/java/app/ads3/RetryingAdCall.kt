/*
 * Runs an HTTP request as a background task and retries it through the executor held in worker
 * when it fails, waiting the configured seconds before later attempts. The same untyped fields
 * also serve view checks: expose stores a view and posts a task to it, and scheduleCheck keeps a
 * VisibilityCheckTask in worker and runs it now or 100 ms later.
 */
package app.ads3

import adcache.RetryConfig
import ads.selfdsp.SelfDspEventCallback
import ads.selfdsp.SelfDspLoadCallback
import android.view.View
import executor.TaskExecutor
import net.jalvovia.CallbackRequest
import net.jalvovia.HttpCallback
import net.jalvovia.HttpRequest
import task.BackgroundTask
import task.TaskHandle
import thread.MainThreadDeps
import java.io.IOException

/**
 * 带重试的请求任务：按 [RetryConfig] 延迟后执行请求，失败时在次数限制内调度重试。
 * 同时用于曝光视图的检测调度。
 */
class RetryingAdCall : BackgroundTask {

    var retryCount = 0

    var config: Any? = null

    var request: Any? = null

    var callback: Any? = null

    /** 重试用的任务句柄，曝光时保存曝光视图。 */
    var handle: Any? = null

    /** 请求执行器，检测调度时保存检测任务。 */
    var worker: Any? = null

    @Throws(IOException::class, InterruptedException::class)
    override fun doInBackground(): Any? {
        // The first attempts, with retryCount 0 or 1, run at once. From retryCount 2 on, a
        // timeoutSeconds of 3 waits 3000 ms before executing.
        if (retryCount > 1) {
            (config as RetryConfig?)
                ?.timeoutSeconds
                ?.takeIf { it > 0 }
                ?.let {
                    Thread.sleep(it * 1000L)
                }
        }
        return (worker as TaskExecutor).execute(request as HttpRequest)
    }

    /**
     * 记录曝光视图，并把检测任务投递到该视图的消息队列。
     */
    fun expose(exposeView: View, category: SelfDspEventCallback, eventId: SelfDspLoadCallback) {
        handle = exposeView
        exposeView.post(isLoading(exposeView, category, eventId, this))
    }

    /**
     * 当前值达到总值减 100 时立即执行检测任务，否则 100ms 后再执行。
     */
    fun scheduleCheck(
        totalProvider: SelfDspEventCallback,
        progressProvider: SelfDspEventCallback,
        firstCallback: SelfDspEventCallback,
        secondCallback: SelfDspEventCallback,
        thirdCallback: SelfDspEventCallback,
        fourthCallback: SelfDspEventCallback,
        fifthCallback: SelfDspEventCallback,
    ) {
        if (worker == null) {
            worker = VisibilityCheckTask(
                totalProvider,
                progressProvider,
                this,
                firstCallback,
                secondCallback,
                thirdCallback,
                fourthCallback,
                fifthCallback,
            )
        }
        val total = (totalProvider.invoke() as Number).toInt()
        // Example: with total 1000 and progress 950 the check runs now, since 950 >= 900; with
        // progress 500 it is posted 100 ms later.
        if ((progressProvider.invoke() as Number).toInt() >= total - 100) {
            val task = worker as VisibilityCheckTask?
            if (task != null) {
                MainThreadDeps.execute(task)
                return
            }
        } else {
            val task = worker as VisibilityCheckTask?
            if (task != null) {
                MainThreadDeps.postDelayed(task, 100L)
                return
            }
        }
    }

    override fun onSuccess(j_: Any?) {
        (callback as HttpCallback).onResponse(j_ as CallbackRequest)
    }

    override fun onError(e: Throwable) {
        val request = this.request as HttpRequest
        // Errors that are not IOExceptions are wrapped, so the callback always gets an
        // IOException.
        val error = if (e is IOException) e else IOException(e)
        val callback = this.callback as HttpCallback
        // With retryLimit 2, retries continue while nextRetry is at most 3: retryCount 2 schedules
        // attempt 3, and retryCount 3 reports failure. With no config the failure is reported at
        // once.
        val nextRetry = retryCount + 1
        val config = this.config as RetryConfig?
        if (config != null && nextRetry <= config.retryLimit + 1) {
            (worker as TaskExecutor).scheduleRetry(request, nextRetry, handle as TaskHandle?, config, callback)
            return
        }
        callback.onFailure(request, error)
    }
}
