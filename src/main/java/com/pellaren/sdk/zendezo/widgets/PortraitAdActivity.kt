/*
 * An AdActivity variant that supplies a vertical aggregate reward fragment already holding the
 * given reward ad.
 */
package com.pellaren.sdk.zendezo.widgets

import androidx.annotation.Keep
import app.ads3.AggregateRewardAd

@Keep
internal class PortraitAdActivity : AdActivity() {

  override fun createAggregateRewardAdFragment(rewardAd: AggregateRewardAd) =
    VerticalAggregateAdFragment().apply {
      this.rewardAd = rewardAd
    }
}
