package app.ads

import com.pellaren.sdk.zendezo.ad.AdType

/**
 * A network ad's kind, from the server's "ad_type_thirdpart" code: hundreds name the network ([Promotions]), units the
 * kind. [sourceType] is set where the network's ad of that type is shown as [adType] (a native ad as splash or
 * interstitial).
 */
class AllianceType private constructor(val code: Int, val adType: AdType, val sourceType: AdType?) {
    val promotion: Int get() = code / 100

    override fun toString(): String = "AllianceType($code: ${Promotions.displayName(promotion)} $adType${sourceType?.let { " from $it" } ?: ""})"

    companion object {
        private val kinds = listOf(
            AdType.SplashAd to null, AdType.RewardAd to null, AdType.InterstitialAd to null,
            AdType.FullScreenVideoInterstitialAd to null, AdType.FeedAd to null, AdType.NativeFeedAd to null,
            AdType.BannerAd to null, AdType.NativeInterstitialAd to AdType.NativeFeedAd, AdType.SplashAd to AdType.NativeFeedAd,
        )
        private val all = (1..5).flatMap { p -> kinds.mapIndexed { i, (type, source) -> AllianceType(p * 100 + i + 1, type, source) } }

        @JvmStatic
        fun values(): List<AllianceType> = all
    }
}
