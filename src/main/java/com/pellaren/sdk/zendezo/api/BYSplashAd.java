/*
 * Splash ad drawn into the caller's container. Its listener receives a SplashAdCloseReason instead
 * of a plain close.
 */
package com.pellaren.sdk.zendezo.api;

import android.view.ViewGroup;

import androidx.annotation.Keep;

@Keep
public interface BYSplashAd extends BYLifecycleAdEntity {

    /**
     * 展示广告
     */
    void show(ViewGroup container, OnBYSplashAdEventListener eventListener);

}
