/*
 * Implements the reward ad interface on top of the full-screen lifecycle. The ad is shown through
 * showAd, with the activity as target, only when that activity is neither finishing nor destroyed.
 */
package app.ad

import android.app.Activity
import android.content.Context
import app.ads.BaseAdInfo
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.pellaren.sdk.zendezo.api.BYRewardAd
import com.pellaren.sdk.zendezo.api.OnBYRewardAdEventListener

abstract class RewardAdImpl(
    context: Context,
    val adInfo6: BaseAdInfo
) : FullScreenAd(context, adInfo6), BYRewardAd {

    override fun getAdInfoBase(): BaseAdInfo {
        return adInfo6
    }

    override fun getAdInfo(): BYAdInfo {
        return getAdInfoBase()
    }

    /**
     * The Context overload casts to Activity, so a non-Activity context throws ClassCastException.
     */
    final override fun show(activity: Context, listener: OnBYRewardAdEventListener) {
        show(activity as Activity, listener)
    }

    final override fun show(activity: Activity, listener: OnBYRewardAdEventListener) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            showAd(activity, listener)
        }
    }
}
