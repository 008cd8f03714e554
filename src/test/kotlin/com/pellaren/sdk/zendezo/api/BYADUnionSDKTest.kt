package com.pellaren.sdk.zendezo.api

import adstandin.AdScreen
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.admanager.AdCache
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.ads.AllianceRegistry
import app.ads.Promotions
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BYADUnionSDKTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        LocalServer.start()
    }

    /** Runs the main looper until [done] holds (the SDK answers on the main thread after its HTTP calls). */
    private fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun initialize(): Array<Throwable?> {
        val result = arrayOfNulls<Array<Throwable?>>(1)
        val parameters = BYSDKInitializeParameters.Builder("byad_test_app", "byad0test0token00000").appChannel("cy001").build()
        BYADUnionSDK.getInstance().initialize(context, parameters) { result[0] = arrayOf(it) }
        return await("initialize") { result[0] }
    }

    private fun loadSplash(adp: String): BYAdError {
        val failure = arrayOfNulls<BYAdError>(1)
        BYSplashAdLoader(BYSplashAdLoadParameters.Builder(adp).setTimeOut(5).build())
            .load(context, object : OnLoadBYSplashAdCompleteListener {
                override fun onLoadAdSuccess(ad: BYSplashAd) = throw AssertionError("no ad expected, got $ad")
                override fun onLoadAdFail(error: BYAdError) {
                    failure[0] = error
                }
            })
        return await("load of $adp") { failure[0] }
    }

    @Test
    fun initializeCompletesAndStartsTheNetworksTheServerNames() {
        assertNull(initialize()[0])
        assertTrue(BYADUnionSDK.getInstance().isInitSuccess())
        assertEquals(listOf("manis", "tencent"), AllianceRegistry.allAlliances.map { it.promotion }.distinct())
        assertEquals(setOf("manis", "tencent"), AllianceRegistry.readySdks.filter { it.isReady() }.map { Promotions.key(it.promotionType()) }.toSet())
        assertTrue(LocalServer.received.any { it.path == "/byadunion/init" && it.body.contains("byad_test_app") })
    }

    /** The waterfall tries the adp's network ads by price: CSJ's (120) loads before GDT's (90) is tried. */
    @Test
    fun splashOfTheBestPricedNetworkLoadsShowsAndCloses() {
        initialize()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loaded = arrayOfNulls<Any>(1)
        BYSplashAdLoader(BYSplashAdLoadParameters.Builder("byad_splash").setTimeOut(5).build())
            .load(activity, object : OnLoadBYSplashAdCompleteListener {
                override fun onLoadAdSuccess(ad: BYSplashAd) { loaded[0] = ad }
                override fun onLoadAdFail(error: BYAdError) { loaded[0] = error }
            })
        val ad = await("splash load") { loaded[0] } as? BYSplashAd ?: throw AssertionError("${loaded[0]}")
        assertEquals("manis", (ad.adInfo as AllianceAd).promotion)
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val events = ArrayList<String>()
        ad.show(container, object : OnBYSplashAdEventListener {
            override fun onAdShow() { events += "show" }
            override fun onAdClick() { events += "click" }
            override fun onAdShowFail(error: BYAdError) { events += "fail ${error.code}" }
            override fun onAdClose(closeReason: SplashAdCloseReason) { events += "close $closeReason" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        container.findViewWithTag<View>(AdScreen.CLOSE_TAG).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "close ${SplashAdCloseReason.SkippedAd}"), events)
    }

    /** The app's ad manager keeps a loaded reward ad per slot; shown in the activity in front, it rewards, then closes. */
    @Test
    fun rewardAdOfTheAppsManagerRewardsAfterItIsShown() {
        initialize()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loaded = arrayOfNulls<Any>(1)
        AdCache.load("byad_reward", 5, 0, "", "req-1", { loaded[0] = it }, { code, _ -> loaded[0] = code })
        assertTrue("${await("reward load") { loaded[0] }}", AdCache.hasAdValid("byad_reward"))
        val events = ArrayList<String>()
        AdCache.showRewardedAd("byad_reward", "chance-1", { events += "fail" }, { events += "click" },
            { events += "reward" }, { events += "show" }, { events += "close" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdScreen.PLAY_MS))
        activity.window.decorView.findViewWithTag<View>(AdScreen.CLOSE_TAG).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "reward", "close"), events)
        assertFalse(AdCache.hasCache("byad_reward"))
    }

    @Test
    fun loadWithNoAdsFailsWithTheSdkErrorCode() {
        initialize()
        assertEquals(AdErrorCode.DeliverLoaderFail.code, loadSplash("byad_no_such_adp").code)
        // the getAds answer is reported (event 1003) with its adp
        await("report") { LocalServer.received.firstOrNull { it.path == "/crius/yadsdk" && it.query["a1"] == "1003" && it.query["r11"] == "byad_no_such_adp" } }
    }

    @Test
    fun loadOverTheServersLimitFailsAsFrequencyFull() {
        initialize()
        assertEquals(AdErrorCode.LoadAdFrequencyFull.code, loadSplash("byad_capped").code)
    }
}
