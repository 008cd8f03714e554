/*
 * Delivers loaded ads as a list. An empty list means no ad was returned, while actual failures go
 * to onLoadAdFail with a BYAdError.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public interface OnLoadBYAdListCompleteListener<AdType extends BYAdEntity> {

    /**
     * 广告加载成功的回调，list为空时，表示请求无广告
     *
     * @param adList：广告对象列表
     */
    void onLoadAdSuccess(List<? extends AdType> adList);

    /**
     * 广告加载失败的回调
     *
     * @param error：错误信息
     */
    void onLoadAdFail(BYAdError error);

}
