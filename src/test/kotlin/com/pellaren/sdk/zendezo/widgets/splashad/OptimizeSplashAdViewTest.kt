package com.pellaren.sdk.zendezo.widgets.splashad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.splash.SplashAdEventListener
import com.velbenia.app.cytelor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OptimizeSplashAdViewTest {
    private val events = ArrayList<String>()

    private fun shownSplash(): OptimizeSplashAdView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = OptimizeSplashAdView(activity)
        activity.setContentView(view)
        view.setOnOptimizeSplashAdEventListener(object : SplashAdEventListener {
            override fun onSkip() { events += "skip" }
            override fun onTimeOver() { events += "time over" }
        })
        view.onAdShow()
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    private fun seconds(view: View) = view.findViewById<TextView>(R.id.byadu_ad_countdown_second)!!.text.toString()

    @Test
    fun skipButtonClosesTheSplashBeforeItsCountDownEnds() {
        val view = shownSplash()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals("3秒", seconds(view))
        view.findViewById<View>(R.id.byadu_ad_countdown_skip)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf("skip"), events)
    }

    @Test
    fun countDownEndsTheSplashAfterFiveSeconds() {
        shownSplash()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500))
        assertEquals(emptyList<String>(), events)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(listOf("time over"), events)
    }
}
