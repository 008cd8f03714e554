/*
 * Binds a feed ad to an AllianceAd, returning it from both ad-info getters and sealing them
 * against overrides.
 */
package app.ad

import android.content.Context
import app.ads.AllianceAd
import app.ads.BaseAdInfo
import com.pellaren.sdk.zendezo.api.BYAdInfo

abstract class FeedAdImpl(
    context: Context,
    val adInfo2: AllianceAd,
) : FeedAd(context, adInfo2) {

    final override fun getAdInfoBase(): BaseAdInfo = adInfo2

    final override fun getAdInfo(): BYAdInfo = adInfo2
}
