package com.pellaren.sdk.zendezo.widgets.reward

import android.os.Handler
import android.os.Looper
import android.os.Message

/** Ticks the reward view's count-down: one message a second, each one calling [CommonNativeRewardAdView.updateCountdown]. */
class CountdownHandler(private val view: CommonNativeRewardAdView, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what == view.AD_COUNTDOWN_MESSAGE) view.updateCountdown()
    }

    fun restart(delayMillis: Long) {
        removeMessages(view.AD_COUNTDOWN_MESSAGE)
        sendEmptyMessageDelayed(view.AD_COUNTDOWN_MESSAGE, delayMillis)
    }
}
