/*
 * Schedules repeated work: queuing a report task after a pause, and refreshing the view model at
 * once and then at an interval in hours taken from configuration.
 */
package app.activation

import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlinx.coroutines.delay

object RefreshLoop {
    suspend fun sendAfterDelay(delayMs: Long, task: ReportTask) {
        delay(delayMs)
        // trySend does not suspend and its result is ignored, so a task the queue rejects is
        // dropped.
        ReportManager.queue.trySend(task)
    }

    /**
     * 启动刷新循环
     */
    suspend fun refreshLoop(appViewModel: AppViewModel) {
        appViewModel.refresh()

        // 从第一项配置读取刷新间隔（小时）
        val adInfo = ActivationManager.config.adList.firstOrNull()
        val refreshIntervalHours = adInfo?.ext?.fihs?.toLongOrNull() ?: 0L
        // For example, fihs "2" gives 7,200,000 ms, while a missing or non-numeric value gives 0
        // and a single refresh.
        val refreshIntervalMs = refreshIntervalHours * 60 * 60 * 1000  // 转换为毫秒

        if (refreshIntervalMs <= 0) {
            // 不需要循环刷新
            return
        }

        while (true) {
            delay(refreshIntervalMs)
            appViewModel.refresh()
        }
    }
}
