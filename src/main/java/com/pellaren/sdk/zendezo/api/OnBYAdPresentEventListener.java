package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

/**
 * AD 广告展示事件监听器
 *
 */
@Keep
public interface OnBYAdPresentEventListener {

    /**
     * 广告展示失败事件回调，当且仅当 AD 广告初始化之后，展示失败后回调
     *
     * @param error 错误信息
     */
    void onAdShowFail(BYAdError error);

    /**
     * 广告展示事件回调，当且仅当 AD 广告展示后回调
     */
    void onAdShow();

    /**
     * 广告点击事件回调，当且仅当 AD 广告收到用户点击事件后回调
     */
    void onAdClick();

}
