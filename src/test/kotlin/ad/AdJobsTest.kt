package ad

import adstandin.AdScreen
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.pellaren.sdk.zendezo.api.BYADUnionSDK
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYRewardAd
import com.pellaren.sdk.zendezo.api.BYRewardAdLoadParameters
import com.pellaren.sdk.zendezo.api.BYRewardAdLoader
import com.pellaren.sdk.zendezo.api.BYSDKInitializeParameters
import com.pellaren.sdk.zendezo.api.BYSplashAd
import com.pellaren.sdk.zendezo.api.BYSplashAdLoadParameters
import com.pellaren.sdk.zendezo.api.BYSplashAdLoader
import com.pellaren.sdk.zendezo.api.OnBYSplashAdEventListener
import com.pellaren.sdk.zendezo.api.OnLoadBYSplashAdCompleteListener
import com.pellaren.sdk.zendezo.api.SplashAdCloseReason
import com.pellaren.sdk.zendezo.widgets.splashad.OptimizeSplashAdView
import com.velbenia.app.cytelor.R
import android.widget.FrameLayout
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.binding.AppDetailBinding
import com.pellaren.sdk.zendezo.api.BYFeedAd
import com.pellaren.sdk.zendezo.api.BYFeedAdLoadParameters
import com.pellaren.sdk.zendezo.api.BYFeedAdLoader
import com.pellaren.sdk.zendezo.api.OnBYFeedAdEventListener
import com.pellaren.sdk.zendezo.api.OnLoadBYFeedAdCompleteListener
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import android.media.MediaPlayer
import com.pellaren.sdk.zendezo.api.OnBYRewardAdEventListener
import com.pellaren.sdk.zendezo.api.OnLoadBYRewardAdCompleteListener
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The ad jobs of the networks' adapters and the SDK's views, driven through BYADUnionSDK with the local server (naming
 * each network in turn). The SDK starts once a process with the app it is given: the instrumented package gives these
 * tests a sandbox of their own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["adstandin"])
class AdJobsTest {
    private lateinit var activity: Activity

    @Before
    fun start() {
        LocalServer.start()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val done = arrayOfNulls<Boolean>(1)
        val parameters = BYSDKInitializeParameters.Builder("byad_adnet_app", "byad0adnet0token0000").appChannel("cy002").build()
        BYADUnionSDK.getInstance().initialize(activity.application, parameters) { done[0] = true }
        await("initialize") { done[0] }
    }

    private fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun loadReward(adp: String): BYRewardAd {
        val result = arrayOfNulls<Any>(1)
        BYRewardAdLoader(BYRewardAdLoadParameters.Builder(adp).setTimeOut(5).build()).load(activity,
            object : OnLoadBYRewardAdCompleteListener {
                override fun onLoadAdSuccess(ad: BYRewardAd) { result[0] = ad }
                override fun onLoadAdFail(error: BYAdError) { result[0] = error }
            })
        return await("load of $adp") { result[0] } as? BYRewardAd ?: throw AssertionError("$adp: ${result[0]}")
    }

    private fun loadFeed(adp: String): BYFeedAd {
        val result = arrayOfNulls<Any>(1)
        BYFeedAdLoader(BYFeedAdLoadParameters.Builder(adp).setTimeOut(5).build()).load(activity,
            object : OnLoadBYFeedAdCompleteListener {
                override fun onLoadAdSuccess(adList: List<BYFeedAd>) { result[0] = adList.first() }
                override fun onLoadAdFail(error: BYAdError) { result[0] = error }
            })
        return await("load of $adp") { result[0] } as? BYFeedAd ?: throw AssertionError("$adp: ${result[0]}")
    }

    private fun closeButton(): View = activity.window.decorView.findViewWithTag(AdScreen.CLOSE_TAG)

    @Test
    fun rewardAdOfEachNetworkReachesItsRewardCallback() {
        for (network in listOf("baidu", "manis", "tencent", "ksunion", "domob")) {
            val events = ArrayList<String>()
            loadReward("byad_reward_$network").show(activity, object : OnBYRewardAdEventListener {
                override fun onAdShow() { events += "show" }
                override fun onAdClick() { events += "click" }
                override fun onAdShowFail(error: BYAdError) { events += "fail ${error.code}" }
                override fun onRewardVerify(rewardVerify: Boolean) { events += "reward $rewardVerify" }
                override fun onAdClose() { events += "close" }
            })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdScreen.PLAY_MS))
            closeButton().performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(network, listOf("show", "reward true", "close"), events)
        }
    }

    @Test
    fun splashShowsInOptimizeSplashAdViewAndItsSkipButtonClosesIt() {
        // a backend splash (the server has no ads for the adp) and the DSP's ad in its splash form
        for (adp in listOf("byad_backend", "byad_splash_dsp")) {
            val result = arrayOfNulls<Any>(1)
            BYSplashAdLoader(BYSplashAdLoadParameters.Builder(adp).setTimeOut(5).build()).load(activity,
                object : OnLoadBYSplashAdCompleteListener {
                    override fun onLoadAdSuccess(ad: BYSplashAd) { result[0] = ad }
                    override fun onLoadAdFail(error: BYAdError) { result[0] = error }
                })
            val ad = await("splash load of $adp") { result[0] } as? BYSplashAd ?: throw AssertionError("$adp: ${result[0]}")
            val container = FrameLayout(activity).also { activity.setContentView(it) }
            val events = ArrayList<String>()
            ad.show(container, object : OnBYSplashAdEventListener {
                override fun onAdShow() { events += "show" }
                override fun onAdClick() { events += "click" }
                override fun onAdShowFail(error: BYAdError) { events += "fail ${error.code}" }
                override fun onAdClose(reason: SplashAdCloseReason) { events += "close $reason" }
            })
            shadowOf(Looper.getMainLooper()).idle()
            val splashView = container.getChildAt(0) as OptimizeSplashAdView
            splashView.findViewById<View>(R.id.byadu_ad_countdown_skip)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(adp, listOf("show", "close ${SplashAdCloseReason.SkippedAd}"), events)
        }
    }

    @Test
    fun selfDspFeedAdClickOpensTheDownloadDialogAndTheFinishedDownloadStartsTheInstall() {
        val ad = loadFeed("byad_feed_dsp")
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val events = ArrayList<String>()
        ad.show(container, object : OnBYFeedAdEventListener {
            override fun onAdShow() { events += "show" }
            override fun onAdClick() { events += "click" }
            override fun onAdShowFail(error: BYAdError) { events += "fail ${error.code}" }
            override fun onAdClose() { events += "close" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        container.findViewById<TextView>(R.id.feed_ad_title)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the click opens the download dialog", dialog)
        assertEquals("DemoLab", dialog.findViewById<TextView>(R.id.appName)!!.text.toString())
        // the user stays in the app while it downloads
        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(activity.packageName, android.os.Process.myPid(), null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }))
        dialog.findViewById<View>(R.id.btnDownload)!!.performClick()

        val install = await("install") { shadowOf(activity.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(listOf("show", "click"), events)
    }

    @Test
    fun selfDspFeedAdVideoReportsItsQuartilesAndCompleteToItsMonitorsOnceEachInOrder() {
        // Robolectric's player plays 4 s of any video; it reports no size itself, so the
        // player's size report comes as it starts
        ShadowMediaPlayer.setMediaInfoProvider {
            ShadowMediaPlayer.MediaInfo(4000, 0).apply {
                scheduleEventAtOffset(1) { mp, _ ->
                    ReflectionHelpers.getField<MediaPlayer.OnVideoSizeChangedListener>(mp, "mOnVideoSizeChangedListener").onVideoSizeChanged(mp, 640, 360)
                }
            }
        }
        val ad = loadFeed("byad_feed_dsp_video")
        val failures = ArrayList<Int>()
        ad.show(FrameLayout(activity).also { activity.setContentView(it) }, object : OnBYFeedAdEventListener {
            override fun onAdShow() {}
            override fun onAdClick() {}
            override fun onAdShowFail(error: BYAdError) { failures += error.code }
            override fun onAdClose() {}
        })
        val events = listOf("videoStart", "firstQuartile", "midpoint", "thirdQuartile", "videoComplete")
        fun reported() = LocalServer.received.filter { it.path == "/byadunion/monitor" && it.query["event"] in events }.map { it.query["event"] }
        // the video plays on, a tenth of a second at a time, until each report has reached the server
        for (event in events) await(event) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); event.takeIf { it in reported() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(300)
        assertEquals(events, reported())
        assertEquals(emptyList<Int>(), failures)
    }

    @Test
    fun aggregateRewardAdOfEachNetworksFeedAdReachesItsRewardCallbackThroughAdActivity() {
        val ad = loadReward("byad_reward_aggregate")
        val events = ArrayList<String>()
        ad.show(activity, object : OnBYRewardAdEventListener {
            override fun onAdShow() { events += "show" }
            override fun onAdClick() { events += "click" }
            override fun onAdShowFail(error: BYAdError) { events += "fail ${error.code}" }
            override fun onRewardVerify(rewardVerify: Boolean) { events += "reward $rewardVerify" }
            override fun onAdClose() { events += "close" }
        })
        val intent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        assertEquals("com.pellaren.sdk.zendezo.widgets.PortraitAdActivity", page.javaClass.name)
        shadowOf(Looper.getMainLooper()).idle()
        val feeds = page.window.decorView.findViewById<ViewGroup>(R.id.fragment_container)!!
        assertEquals(5, ((feeds.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).childCount)
        val close = findText(page.window.decorView, "关闭")!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals("no close before the reward", View.GONE, close.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "reward true", "close"), events)
        assertEquals(true, page.isFinishing)
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
