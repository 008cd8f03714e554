/*
 * Shared ad callbacks, plus onRewardVerify reporting whether the reward was verified.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

@Keep
public interface OnBYRewardAdEventListener extends OnBYAdEventListener {

    /**
     * 奖励发放的回调，仅在激励广告中有效
     */
    void onRewardVerify(boolean rewardVerify);
}
