/*
 * Every loaded ad extends this, adding ad info, release and a chance id to the bidding ecpm
 * figures.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

@Keep
public interface BYAdEntity extends BYAdBidding {

    /**
     * 获取广告信息
     */
    BYAdInfo getAdInfo();

    /**
     * 释放广告
     */
    void release();

    /**
     * 设置广告的时效 Id
     */
    void setChanceId(String chanceId);

}
