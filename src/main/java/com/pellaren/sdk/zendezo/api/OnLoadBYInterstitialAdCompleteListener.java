/*
 * Single-ad load listener whose success callback receives a BYInterstitialAd.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

@Keep
public interface OnLoadBYInterstitialAdCompleteListener extends OnLoadBYAdCompleteListener<BYInterstitialAd> {

}
