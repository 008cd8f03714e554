package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

/**
 * 当调用 BYZendeZoSDK.initialize(OnBYSDKInitializeCompleteCallback) 后，
 * 初始化完成后的回调
 *
 */
@Keep
public interface OnBYSDKInitializeCompleteCallback {

    /**
     * <p>初始化完成时回调.
     */
    void onComplete(Throwable throwable);
}
