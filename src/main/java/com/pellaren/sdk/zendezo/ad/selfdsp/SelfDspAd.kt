package com.pellaren.sdk.zendezo.ad.selfdsp

import app.ads.AdRequest
import app.ads.AdSourceType
import app.ads.BaseAdInfo
import app.zendezo.json.JsonDataReader
import com.pellaren.sdk.zendezo.ad.AdType

/**
 * An ad of the SDK's own DSP in the getAds answer; its material comes from the server's dspAd call when it loads.
 * [adType] is the kind it is shown as, chosen when it loads.
 */
class SelfDspAd(request: AdRequest, private val json: JsonDataReader) : BaseAdInfo(AdSourceType.SELF_DSP, request, json) {
    override val promotion = "dsp"
    var adType: AdType = AdType.NativeFeedAd

    /** The dspAd answer's ad, once loaded. */
    internal var selfDspAdInfo: SelfDspAdInfo? = null

    override fun getAdJson(): JsonDataReader = json

    override fun toString(): String = "SelfDspAd{request=$request, adId=$adId, adType=$adType, predictPrice=$predictPrice}"
}
