/*
 * Keeps process-wide state for third-party ad SDKs: which alliances are configured, have answered
 * or are not integrated, which SDKs are initializing or ready, and load listeners parked until a
 * promotion finishes init. initAlliances starts each SDK, and AllianceInitCallback updates the
 * sets. checkAllInitialized posts a ThirdSdkInitReporter once the counts add up. createAd later
 * builds a BaseAd with the first ready SDK whose promotion key matches.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.ad.BaseAd
import com.pellaren.sdk.zendezo.ad.AdType
import com.pellaren.sdk.zendezo.request.Alliance
import app.zendezo.download.AdLogHolder as AdLogger
import ad.domob.adapter.DomobAdapter
import ad.adapter.AdSdkAdapter
import ads.manis.adapter.AdPlatformAdapter as UnionSdkAdapter
import app.zendezo.thread.MainThread
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

object AllianceRegistry {
    @JvmField
    val readySdks = LinkedHashSet<AdSdk>()
    @JvmField
    val initializingSdks = ArrayList<AdSdk>()
    @JvmField
    val allAlliances = ArrayList<Alliance>()
    @JvmField
    val unsupportedAlliances = ArrayList<Alliance>()
    @JvmField
    val respondedAlliances = ArrayList<Alliance>()
    /**
     * Keyed by promotion key. addInitListener skips duplicates, and AllianceInitCallback calls
     * each entry as (String) -> Unit, so only functions of that shape fit here.
     */
    @JvmField
    val pendingListeners = HashMap<String, ArrayList<Function1<*, *>>>()

    @JvmStatic
    @Throws(Exception::class)
    fun createAd(context: Context?, adInfo: AllianceAd): BaseAd {
        val kind = adInfo.thirdType ?: throw Exception("load $adInfo fail: unknown ad type: ${adInfo.thirdTypeValue}")
        val adType = kind.adType
        val promotionType = kind.promotion
        val promotion = Promotions.key(promotionType)
        val sdk = readySdks.filter { it.isReady() }.find { Promotions.key(it.promotionType()) == promotion }
            ?: throw Exception("load $adInfo fail: unsupported promotion: ${Promotions.displayName(promotionType)}")
        val sourceType = kind.sourceType
        // With a sourceType, the SDK builds the source kind and converts it to the requested type.
        // A source that is not an SdkAdKind yields null and the exception below.
        val ad: BaseAd? = if (sourceType == null) {
            createAdOfType(sdk, context, adInfo, adType)
        } else {
            val source = createAdOfType(sdk, context, adInfo, sourceType)
            (source as? SdkAdKind)?.convertTo(context, adType)
        }
        return ad ?: throw Exception("load $adInfo fail, unsupport third ad type: $kind")
    }

    @JvmStatic
    fun createAdOfType(sdk: AdSdk, context: Context?, adInfo: AllianceAd, type: AdType): BaseAd? = when (type) {
        AdType.RewardAd -> sdk.createRewardAd(context, adInfo)
        AdType.FeedAd -> sdk.createFeedAd(context, adInfo)
        // The express variant is chosen only when the expressRender option reads exactly 1. Any
        // other value gives a native feed ad.
        AdType.NativeFeedAd -> if (adInfo.optIntValue(0, "expressRender") == 1) sdk.createExpressFeedAd(context, adInfo) else sdk.createNativeFeedAd(context, adInfo)
        AdType.SplashAd -> sdk.createSplashAd(context, adInfo)
        AdType.NativeInterstitialAd -> null
        AdType.InterstitialAd -> sdk.createInterstitialAd(context, adInfo)
        AdType.FullScreenVideoInterstitialAd -> sdk.createFullScreenVideoAd(context, adInfo)
        AdType.BannerAd -> {
            sdk.createBannerAd(context, adInfo)
            null
        }
    }

    @JvmStatic
    fun addInitListener(promotion: String, listener: Function1<*, *>) {
        pendingListeners.getOrPut(promotion) { ArrayList() }.let { if (!it.contains(listener)) it.add(listener) }
    }

    // an sdk counts as done once its init has answered and it is no longer initializing, or when it is not integrated
    @JvmStatic
    fun isInitDone(promotion: String): Boolean = respondedAlliances.find { it.promotion == promotion } != null && initializingSdks.find { Promotions.key(it.promotionType()) == promotion } == null
            || unsupportedAlliances.find { it.promotion == promotion } != null

    fun checkAllInitialized() {
        // Fires when every configured alliance has answered or is unsupported. For example, 3
        // configured = 2 responded + 1 unsupported. respondedAlliances holds each alliance once,
        // so repeated answers do not inflate the count.
        synchronized(this) { if (respondedAlliances.size + unsupportedAlliances.size == allAlliances.size) MainThread.post(ThirdSdkInitReporter()) }
    }

    fun initAlliances(context: Context?, allianceList: List<Alliance>) {
        synchronized(this) {
            allAlliances.addAll(allianceList)
            for (alliance in allianceList) {
                val promotion = alliance.promotion
                val sdk: AdSdk = when(promotion) {
                    "baidu" -> AdSdkAdapter(0)
                    "manis" -> UnionSdkAdapter(0)
                    "tencent" -> UnionSdkAdapter(1)
                    "ksunion" -> AdSdkAdapter(1)
                    "domob" -> DomobAdapter()
                    else -> null
                } ?: run {
                    AdLogger.logger.error("sdk $promotion NotIntegrated")
                    unsupportedAlliances.add(alliance)
                    checkAllInitialized()
                    continue
                }
                AdLogger.logger.log(Log.VERBOSE, "start init sdk $promotion")
                sdk.initSdk(context, alliance, AllianceInitCallback(alliance, sdk))
            }
        }
    }

}
