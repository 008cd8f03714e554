package app.ads

import android.content.Context
import app.ad.BaseAd
import com.pellaren.sdk.zendezo.request.Alliance

/** One ad network as the SDK drives it (the adapters); [AllianceRegistry] starts those the server names. */
interface AdSdk {
    /** The network's id, see [Promotions]. */
    fun promotionType(): Int

    fun isReady(): Boolean

    fun initSdk(context: Context?, alliance: Alliance, callback: AllianceInitCallback)

    fun createRewardAd(context: Context?, adInfo: AllianceAd): BaseAd?
    fun createFeedAd(context: Context?, adInfo: AllianceAd): BaseAd?
    fun createExpressFeedAd(context: Context?, adInfo: AllianceAd): BaseAd?
    fun createNativeFeedAd(context: Context?, adInfo: AllianceAd): BaseAd?
    fun createSplashAd(context: Context?, adInfo: AllianceAd): BaseAd?
    fun createInterstitialAd(context: Context?, adInfo: AllianceAd): BaseAd?
    fun createFullScreenVideoAd(context: Context?, adInfo: AllianceAd): BaseAd?
    fun createBannerAd(context: Context?, adInfo: AllianceAd): Any?

    companion object {
        private val lastTimes = HashMap<String, Long>()

        /** Lets one [event] through per half second: a second click report right after the first is dropped. */
        @JvmStatic
        fun isAllowed(event: String): Boolean = synchronized(lastTimes) {
            val now = System.currentTimeMillis()
            val allowed = now - (lastTimes[event] ?: 0L) >= 500L
            if (allowed) lastTimes[event] = now
            allowed
        }
    }
}
