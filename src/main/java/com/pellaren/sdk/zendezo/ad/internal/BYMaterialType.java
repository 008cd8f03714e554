package com.pellaren.sdk.zendezo.ad.internal;

import androidx.annotation.Keep;

/**
 * <p>
 * 素材类型
 *
 */
@Keep
public enum BYMaterialType {
    /**
     * 未知素材类型
     */
    UNKNOWN,

    /**
     * 单图
     */
    SINGLE_IMG,

    /**
     * 组图
     */
    GROUP_IMG,

    /**
     * 视频素材
     */
    VIDEO
}
