/*
 * Why a splash ad ended, as passed to onAdClose: closed, skipped, or time ran out.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

@Keep
public enum SplashAdCloseReason {
    /**
     * 被关闭
     */
    Close,
    /**
     * 已跳过广告
     */
    SkippedAd,
    /**
     * 时间到
     */
    TimeOver
}
