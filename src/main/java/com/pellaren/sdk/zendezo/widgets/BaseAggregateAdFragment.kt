package com.pellaren.sdk.zendezo.widgets

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ads3.AggregateRewardAd
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.OnBYFeedAdEventListener

/**
 * The ad page of an aggregate reward ad: the feed ads of its policy's adps one after another, a count-down of
 * [REWARD_SECONDS] while they are on screen, then the reward and a close button.
 */
abstract class BaseAggregateAdFragment : Fragment() {
    var rewardAd: AggregateRewardAd? = null

    /** How the feed ads are laid out (LinearLayout.VERTICAL or HORIZONTAL). */
    abstract val orientation: Int

    private val handler = Handler(Looper.getMainLooper())
    private var secondsLeft = REWARD_SECONDS
    private var shown = false
    private var countdownText: TextView? = null
    private var closeButton: TextView? = null

    private val tick = object : Runnable {
        override fun run() {
            secondsLeft--
            if (secondsLeft > 0) {
                countdownText?.text = "${secondsLeft}秒后可领取奖励"
                handler.postDelayed(this, 1000L)
            } else {
                countdownText?.text = "奖励已发放"
                rewardAd?.rewardAdEventListener?.onRewardVerify(true)
                closeButton?.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = this@BaseAggregateAdFragment.orientation }
        countdownText = TextView(context).apply { text = "${secondsLeft}秒后可领取奖励" }
        closeButton = TextView(context).apply {
            text = "关闭"
            visibility = View.GONE
            setOnClickListener { close() }
        }
        return FrameLayout(context).apply {
            addView(list, FrameLayout.LayoutParams(-1, -1))
            addView(countdownText, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.START))
            addView(closeButton, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
            setOnTouchListener(TouchBlocker())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = (view as ViewGroup).getChildAt(0) as LinearLayout
        val cache = rewardAd?.manager?.feedAdCache ?: return
        val ads = synchronized(cache) { cache.resultList.toList() }
        for ((_, feedAd) in ads) {
            val slot = FrameLayout(view.context)
            list.addView(slot, LinearLayout.LayoutParams(-1, -2, 1f))
            feedAd.show(slot, object : OnBYFeedAdEventListener {
                override fun onAdShow() {
                    if (!shown) {
                        shown = true
                        rewardAd?.rewardAdEventListener?.onAdShow()
                    }
                }

                override fun onAdClick() {
                    rewardAd?.rewardAdEventListener?.onAdClick()
                }

                override fun onAdShowFail(error: BYAdError) = Unit

                override fun onAdClose() {
                    list.removeView(slot)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        if (secondsLeft > 0) handler.postDelayed(tick, 1000L)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(tick)
    }

    private fun close() {
        rewardAd?.rewardAdEventListener?.onAdClose()
        rewardAd?.release()
        requireActivity().finish()
    }

    companion object {
        const val REWARD_SECONDS = 15
    }
}

class VerticalAggregateAdFragment : BaseAggregateAdFragment() {
    override val orientation = LinearLayout.VERTICAL
}

class HorizontalAggregateAdFragment : BaseAggregateAdFragment() {
    override val orientation = LinearLayout.HORIZONTAL
}
