/*
 * Interstitial ad shown through either a Context or an Activity overload. Both overloads report
 * show, click, show failure and close through the same listener type. It extends BYAdEntity
 * directly, so it has no resume or pause hooks.
 */
package com.pellaren.sdk.zendezo.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface BYInterstitialAd extends BYAdEntity {

    /**
     * 展示广告.
     */
    void show(Context context, com.pellaren.sdk.zendezo.api.OnBYInterstitialAdEventListener eventListener);

    /**
     * 展示广告.
     */
    void show(Activity activity, com.pellaren.sdk.zendezo.api.OnBYInterstitialAdEventListener eventListener);
}
