package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

/**
 * Extends the present listener, not OnBYAdEventListener, so its close callback carries a reason.
 */
@Keep
public interface OnBYSplashAdEventListener extends OnBYAdPresentEventListener {

    /**
     * 广告关闭事件监听器，当且仅当 AD 广告被关闭后回调
     *
     * @param closeReason 广告关闭原因
     */
    void onAdClose(SplashAdCloseReason closeReason);
}
