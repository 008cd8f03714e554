/*
 * Ties a full-screen ad to an AllianceAd, returning the same adInfo5 from both ad-info getters and
 * sealing them against further overrides.
 */
package app.ad

import android.content.Context
import app.ads.AllianceAd
import com.pellaren.sdk.zendezo.api.BYAdInfo
import app.ads.BaseAdInfo

abstract class CachedFullScreenAd(
    context: Context,
    val adInfo5: AllianceAd,
) : FullScreenAd(context, adInfo5) {

    final override fun getAdInfoBase(): BaseAdInfo = adInfo5

    final override fun getAdInfo(): BYAdInfo = adInfo5
}
