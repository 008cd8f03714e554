package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

/**
 * AD 广告对象事件监听器
 * <p>
 * 当且仅当 BYAdEntity 被收回前：
 *
 */
@Keep
public interface OnBYAdEventListener extends com.pellaren.sdk.zendezo.api.OnBYAdPresentEventListener {

    /**
     * 广告关闭事件监听器，当且仅当 AD 广告被关闭后回调
     */
    void onAdClose();
}
