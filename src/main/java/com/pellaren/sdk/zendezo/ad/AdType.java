/*
 * Lists eight ad formats as enum constants, kept from code shrinking by @Keep.
 */
package com.pellaren.sdk.zendezo.ad;

import androidx.annotation.Keep;

@Keep
public enum AdType {
    NativeInterstitialAd,
    InterstitialAd,
    FullScreenVideoInterstitialAd,
    RewardAd,
    FeedAd,
    NativeFeedAd,
    SplashAd,
    BannerAd
}
