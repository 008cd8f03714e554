/*
 * Three states a reward ad reports through getValidityStatus: invalid, available or expired.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

@Keep
public enum BYAdValidityStatus {
    /**
     * 异常
     */
    Invalid,
    /**
     * 启用中
     */
    Available,
    /**
     * 已过期
     */
    Expired
}
