/*
 * Feed ad drawn into a container the caller supplies. close removes its view. Resume and pause
 * hooks come from BYLifecycleAdEntity.
 */
package com.pellaren.sdk.zendezo.api;

import android.view.ViewGroup;

import androidx.annotation.Keep;

@Keep
public interface BYFeedAd extends BYLifecycleAdEntity {

    /**
     * 广告展示
     */
    void show(ViewGroup container, OnBYFeedAdEventListener eventListener);

    /**
     * 移除 feed 广告视图
     */
    void close();

}
