/*
 * Implements the interstitial ad interface on top of the full-screen lifecycle. The ad is shown
 * through showAd, with the activity as target, only when that activity is neither finishing nor
 * destroyed.
 */
package app.ad

import android.app.Activity
import android.content.Context
import app.ads.BaseAdInfo
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.pellaren.sdk.zendezo.api.BYInterstitialAd
import com.pellaren.sdk.zendezo.api.OnBYInterstitialAdEventListener

abstract class InterstitialAdImpl(
    context: Context,
    val adInfo4: BaseAdInfo,
) : FullScreenAd(context, adInfo4), BYInterstitialAd {

    override fun getAdInfoBase(): BaseAdInfo = adInfo4

    override fun getAdInfo(): BYAdInfo = getAdInfoBase()

    /**
     * The Context overload casts to Activity, so a non-Activity context throws ClassCastException.
     */
    final override fun show(activity: Context, listener: OnBYInterstitialAdEventListener) {
        show(activity as Activity, listener)
    }

    final override fun show(activity: Activity, listener: OnBYInterstitialAdEventListener) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            showAd(activity, listener)
        }
    }
}
