package com.pellaren.sdk.zendezo.api;

import android.view.ViewGroup;

import androidx.annotation.Keep;

/**
 * <p>
 * 横幅广告对象。
 *
 */
@Keep
public interface BYBannerAd extends BYLifecycleAdEntity {

    /**
     * 广告展示
     *
     * @param container 广告width : 不能小于320px;广告height:不能小于50px
     */
    void show(ViewGroup container, OnBYBannerAdEventListener eventListener);

    /**
     * 关闭 Banner 广告；关闭后必须重新请求广告
     */
    void close();

}
