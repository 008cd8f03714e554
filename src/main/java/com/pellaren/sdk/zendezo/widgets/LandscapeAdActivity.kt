/*
 * An AdActivity variant that supplies a horizontal aggregate reward fragment already holding the
 * given reward ad.
 */
package com.pellaren.sdk.zendezo.widgets

import androidx.annotation.Keep
import app.ads3.AggregateRewardAd

@Keep
internal class LandscapeAdActivity : AdActivity() {

  override fun createAggregateRewardAdFragment(rewardAd: AggregateRewardAd) =
    HorizontalAggregateAdFragment().apply {
      this.rewardAd = rewardAd
    }
}
