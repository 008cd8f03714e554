/*
 * Counts down whole seconds on the main looper for an ad page. Start records the total, reports it
 * at once through the listener and posts a one-second tick. Each tick lowers the remaining count
 * and either reports it and posts the next tick or reports the end. Stop drops the pending tick
 * but keeps the count, so resume can continue from there.
 */
package app.ads3

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.zendezo.download.AdLogHolder
import app.zendezo.thread.MainThread
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 广告倒计时管理器，通过主线程 [handler] 以 1 秒间隔投递 tick 消息。
 *
 * - [start] 先通过 [CountDownListener.onCountDownProcess] 回调初始秒数，再开始投递。
 * - [stop] 移除待处理的 tick，[resume] 在仍有剩余秒数时继续投递。
 * - [scheduleTick] 先移除再发送下次延迟消息，防止多次调用导致消息队列堆叠。
 */
class AdCountDown {

    /** 剩余倒计时秒数。 */
    var remainingSeconds = 0

    /** 初始倒计时秒数。 */
    var totalSeconds = 0

    /** 防重放锁，确保 [start] 幂等，重复调用不会重复启动。 */
    val scheduledStop = AtomicBoolean(false)

    /** 倒计时监听器。 */
    var listener: CountDownListener? = null

    /**
     * Returning true marks every message as handled, and only TASK_TICK triggers a tick.
     */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == TASK_TICK) tick()
        true
    }

    /**
     * 是否继续投递下一次 tick。
     */
    var enabled = true

    /**
     * 启动广告倒计时。
     */
    fun start(totalSeconds: Int, listener: CountDownListener) {
        if (totalSeconds <= 0) return
        // 防止重复调用 start 时重复启动倒计时
        if (!scheduledStop.compareAndSet(false, true)) return

        AdLogHolder.logger.log(Log.VERBOSE, "start ad count down: $totalSeconds")

        this.remainingSeconds = totalSeconds
        this.totalSeconds = totalSeconds
        this.listener = listener

        MainThread.runOnMain(CountDownProcessAction(totalSeconds, listener))
        scheduleTick()
    }

    /**
     * 暂停广告倒计时。
     */
    fun stop() {
        AdLogHolder.logger.log(Log.VERBOSE, "stop ad count down")
        handler.removeMessages(TASK_TICK)
    }

    /**
     * 恢复广告倒计时。
     */
    fun resume() {
        // 如果定时器没有启动，直接返回，不执行恢复
        if (!scheduledStop.get()) {
            return
        }

        // 如果 remainingSeconds 不大于0，表示没有计时，直接返回
        if (remainingSeconds <= 0) {
            return
        }

        AdLogHolder.logger.log(Log.VERBOSE, "resume ad count down: $remainingSeconds")
        scheduleTick()
    }

    /** One second passed: report the seconds left, or the end. */
    fun tick() {
        // Example: start(3) reports 3, then the ticks report 2 and 1, and the third tick reaches 0
        // and calls onCountDownFinish without posting again. With no listener the count still
        // drops, but no further tick is posted.
        remainingSeconds--
        val listener = listener ?: return
        if (remainingSeconds > 0) {
            listener.onCountDownProcess(remainingSeconds)
            scheduleTick()
        } else {
            listener.onCountDownFinish()
        }
    }

    fun scheduleTick() {
        handler.removeMessages(TASK_TICK)
        // When enabled is false the pending tick is still removed, so the count freezes.
        if (enabled) {
            handler.sendEmptyMessageDelayed(TASK_TICK, 1000L)
        }
    }

    private companion object {
        const val TASK_TICK = 1001
    }
}
