/*
 * Tracks how many times per day an interrupt ad has been counted, storing a date string and a
 * count in the data store and mirroring whether more are allowed in stateHolder. checkInterruptAd
 * raises today's count, resets it to 1 on a new date, and sets stateHolder to false once the count
 * would reach 3. decrementInterruptAd lowers today's count and sets stateHolder back to true below
 * 3. collectIntoChannel lets several collectors feed one channel and share a countdown, so that
 * only one of them closes it.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import common.getDataStore
import common.mainTag
import common.putInt
import common.putString
import common.readInt
import common.readString
import datetime.DateTimeProvider
import flowsend.IndexedChannelCollector
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/**
 * 插屏广告计数器处理类
 * 次数和日期持久化存储
 */
class InterruptAdCounter(
    val stateHolder: MutableState<Boolean>
) {
    /**
     * 检查并更新插屏广告次数
     */
    suspend fun checkInterruptAd() {
        val todayStr = DateTimeProvider.formatDate(
            DateTimeProvider.now()
        )
        val userInterruptAdDate = getDataStore().readString("user_interrupt_ad_time_date")
        var interruptAdCount = getDataStore().readInt("user_interrupt_ad_time_today")

        // 调试日志
        mainTag.debug(
            "interruptAdTimes -> $interruptAdCount, todayStr -> $todayStr, userInterruptAdTimeDate -> $userInterruptAdDate"
        )

        // 时间日期一致时
        if (userInterruptAdDate == todayStr) {
            // A stored 2 gives 2 + 1 = 3, so the state turns false, 3 is written and the method
            // returns; a stored 1 becomes 2 with the state untouched. Any stored value above 3 is
            // written back as 3.
            if (interruptAdCount + 1 >= 3) {
                // 如果已到3次，禁用插屏广告
                stateHolder.value = false
                getDataStore().putInt(
                    "user_interrupt_ad_time_today",
                    3
                )
                return
            }
            // 时间日期一致时 次数+1
            interruptAdCount += 1
            getDataStore().putInt(
                "user_interrupt_ad_time_today",
                interruptAdCount
            )
        } else {
            // 如果不一致，更新日期并重置次数为1
            getDataStore().putString(
                "user_interrupt_ad_time_date",
                todayStr
            )
            // stateHolder is not touched on a new date, so it keeps whatever value it held before.
            getDataStore().putInt(
                "user_interrupt_ad_time_today",
                1
            )
        }
    }

    /**
     * 减少插屏广告次数
     */
    suspend fun decrementInterruptAd() {
        val todayStr = DateTimeProvider.formatDate(
            DateTimeProvider.now()
        )
        val userInterruptAdDate = getDataStore().readString("user_interrupt_ad_time_date")
        var interruptAdCount = getDataStore().readInt("user_interrupt_ad_time_today")

        // 时间日期一致时
        if (userInterruptAdDate == todayStr) {
            // The count never goes below zero: 3 becomes 2 and 0 stays 0.
            interruptAdCount -= if (interruptAdCount >= 1) 1 else 0
            getDataStore().putInt(
                "user_interrupt_ad_time_today",
                interruptAdCount
            )
        }

        // The read count is used even when the stored date is not today, so a stale count of 3 or
        // more from another day leaves the state unchanged.
        if (interruptAdCount < 3) {
            stateHolder.value = true
        }

        // 调试日志
        mainTag.debug(
            "interruptAdCount -> $interruptAdCount, todayStr -> $todayStr, userInterruptAdDate -> $userInterruptAdDate"
        )
    }
}

/**
 * 把 [flows] 中第 [index] 个流的值转发到 [channel]；最后一个结束的收集者关闭通道
 */
suspend fun collectIntoChannel(
    flows: Array<Flow<Any?>>,
    index: Int,
    remaining: AtomicInteger,
    channel: SendChannel<*>
) {
    // finally runs on normal end, failure or cancellation, so each collector counts itself down
    // exactly once.
    try {
        flows[index].collect(IndexedChannelCollector(channel, index))
    } finally {
        // If remaining starts at the number of collectors, for example 3, only the collector that
        // takes it from 1 to 0 closes the channel.
        if (remaining.decrementAndGet() == 0) {
            // A null cause closes the channel normally, even when this collector ended with an
            // exception.
            channel.close(null)
        }
    }
}
