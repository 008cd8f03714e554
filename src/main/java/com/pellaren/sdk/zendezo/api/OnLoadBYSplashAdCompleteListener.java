/*
 * Single-ad load listener whose success callback receives a BYSplashAd.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

@Keep
public interface OnLoadBYSplashAdCompleteListener extends OnLoadBYAdCompleteListener<BYSplashAd> {

}
