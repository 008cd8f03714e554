package app.ad

import android.content.Context
import app.zendezo.download.LoadState
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYRewardAd
import com.pellaren.sdk.zendezo.api.BYRewardAdLoader
import com.pellaren.sdk.zendezo.api.OnLoadBYRewardAdCompleteListener

/**
 * The reward loader's listener on its batch load; [source] is the context the load started with. A failure waits for
 * the aggregate reward ad when the waterfall has started one.
 */
class AdLoadListener(val listener: BYRewardAdLoader, val source: Context) : OnLoadBYRewardAdCompleteListener {

    override fun onLoadAdSuccess(ad: BYRewardAd) {
        listener.notifyLoadSuccess(ad)
    }

    override fun onLoadAdFail(error: BYAdError) {
        if (listener.aggregateRewardAdManager.loadStatus.get() == LoadState.UnStart) listener.notifyLoadAdFail(error)
    }
}
