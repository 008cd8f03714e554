package com.pellaren.sdk.zendezo.widgets

import androidx.annotation.Keep
import material.AggregateRewardAd

@Keep
internal class LandscapeAdActivity : AdActivity() {

  override fun createAggregateRewardAdFragment(rewardAd: AggregateRewardAd) =
    HorizontalAggregateAdFragment().apply {
      this.rewardAd = rewardAd
    }
}
