package app.nativead

import ad.platform.NativeFeedAd
import app.ads.AllianceAd
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

/** How a GDT native ad loads for a [NativeFeedAd] ([listener]), and where its result goes. */
class GdtAdLoadOptions : NativeADUnifiedListener {
    var adInfo: AllianceAd? = null
    var autoPlay = true
    var listener: NativeFeedAd? = null

    override fun onADLoaded(ads: List<NativeUnifiedADData>) {
        val feedAd = listener ?: return
        val ad = ads.firstOrNull() ?: return feedAd.loadFail(100000005, "无广告返回")
        ad.setNativeAdEventListener(feedAd)
        feedAd.nativeAd = GdtNativeAdInfo(ad, adInfo ?: feedAd.allianceAd)
        feedAd.dispatchLoadResult(null)
    }

    override fun onNoAD(error: AdError) {
        listener?.loadFail(error.errorCode, error.errorMsg)
    }
}
