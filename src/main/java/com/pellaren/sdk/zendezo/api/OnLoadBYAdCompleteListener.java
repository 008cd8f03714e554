/*
 * Reports a single-ad load as either the typed ad or a BYAdError. The parameter AdType here is a
 * generic bound and has nothing to do with the AdType enum.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

@Keep
public interface OnLoadBYAdCompleteListener<AdType extends BYAdEntity> {

    /**
     * 广告加载成功的回调
     *
     * @param ad：广告对象
     */
    void onLoadAdSuccess(AdType ad);

    /**
     * 广告加载失败的回调
     *
     * @param error：错误信息
     */
    void onLoadAdFail(BYAdError error);

}
