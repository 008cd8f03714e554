/*
 * Reward ad shown through a Context or an Activity overload. The listener's onRewardVerify reports
 * whether the reward was granted. getValidityStatus lets the caller check that the loaded ad is
 * still available before showing it.
 */
package com.pellaren.sdk.zendezo.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface BYRewardAd extends BYAdEntity {

    /**
     * 展示广告. 广告展示时，激励失效。请在 {@link OnBYRewardAdEventListener#onRewardVerify(boolean)} 回调中处理。
     */
    void show(Context context, OnBYRewardAdEventListener eventListener);


    /**
     * 展示广告. 广告展示时，激励失效。请在 {@link OnBYRewardAdEventListener#onRewardVerify(boolean)} 回调中处理。
     */
    void show(Activity activity, OnBYRewardAdEventListener eventListener);

    /**
     * 获取广告的有效状态。
     */
    BYAdValidityStatus getValidityStatus();
}
