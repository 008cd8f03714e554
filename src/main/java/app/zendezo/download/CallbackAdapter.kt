package app.zendezo.download

import app.ads.AdErrorCode
import com.pellaren.sdk.zendezo.api.BYAdEntity
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.OnLoadBYAdCompleteListener
import com.pellaren.sdk.zendezo.api.OnLoadBYAdListCompleteListener

/** Hands the first ad of a batch load to a listener that takes one ad. */
class CallbackAdapter<T : BYAdEntity>(val listener: OnLoadBYAdCompleteListener<T>) : OnLoadBYAdListCompleteListener<T> {

    override fun onLoadAdSuccess(adList: List<T>) {
        val ad = adList.firstOrNull()
        if (ad == null) listener.onLoadAdFail(BYAdError(AdErrorCode.EmptyAdLoaded)) else listener.onLoadAdSuccess(ad)
    }

    override fun onLoadAdFail(error: BYAdError) {
        listener.onLoadAdFail(error)
    }
}
