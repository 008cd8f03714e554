/*
 * Binds a splash ad to an AllianceAd, returning it from both ad-info getters and sealing them
 * against overrides.
 */
package app.ad

import android.content.Context
import app.ads.AllianceAd
import app.ads.BaseAdInfo
import com.pellaren.sdk.zendezo.api.BYAdInfo

abstract class SplashAdImpl(
    context: Context,
    val adInfo3: AllianceAd,
) : SplashAd2(context, adInfo3) {

    final override fun getAdInfoBase(): BaseAdInfo = adInfo3

    final override fun getAdInfo(): BYAdInfo = adInfo3
}
