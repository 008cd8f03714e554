package app.ads

import app.zendezo.download.ShowResult
import app.zendezo.js.JsAction
import app.zendezo.json.JsonDataReader
import com.pellaren.sdk.zendezo.api.AdFailException
import com.pellaren.sdk.zendezo.api.BYAdError

class AllianceAd(request: AdRequest, json: JsonDataReader) :
    BaseAdInfo(AdSourceType.Alliance, request, json) {
    val extObject = json.getObject("ext")
    val thirdTypeValue = extObject.getNonEmptyString("ad_type_thirdpart")
    val thirdType = try {
        thirdTypeValue.toIntOrNull()?.let { code ->
            AllianceType.values().firstOrNull { it.code == code }
        }
    } catch (e: Throwable) {
        null
    }

    val promotion: String
    val tAppId: String
    val adPosId: String
    val allianceType: Int
    val alliancePrice: Double

    init {
        val allianceObject = json.getObject("alliance")
        promotion = allianceObject.getNonEmptyString("promotion")
        tAppId = allianceObject.getNonEmptyString("tAppId")
        adPosId = allianceObject.getNonEmptyString("tAdpId")
        allianceType = when (allianceObject.getNonEmptyString("allianceType")) {
            "general" -> 1
            "bidding" -> 2
            else -> 1
        }
        alliancePrice = allianceObject.jsonObject.optDouble("alliancePrice", -1.0)
    }

    override val adJson = extObject

    override fun bindListener(action: JsAction?) {
        adListener = action
        monitor?.apply {
            addEvent("click")
            addAid(adId)
            addPro(promotion)
            addShowArea(clickRect)
            addClickPoints(action?.clickPoints)
            addClickId(action?.clickId)
            addBidPrice(index)
            addRequestId(request.requestId)
            addStateCode(request.stateCode, request.chanceId)
            sendMonitor()
        }
    }

    override fun show() {
        loadTime = System.currentTimeMillis()
        monitor?.apply {
            addEvent("req")
            addAid(adId)
            addPro(promotion)
            addRequestId(request.requestId)
            addStateCode(request.stateCode, request.chanceId)
            sendMonitor()
        }
    }

    override fun onFail(error: AdFailException?, index: Int) {
        loadTime = System.currentTimeMillis() - loadTime
        this.index = index
        monitor?.apply {
            addEvent("res")
            addAid(adId)
            addPro(promotion)
            url = url.replace("__tcode__", error?.code?.toString() ?: "")
            addMsg(error?.encryptedMessage ?: loadTime.toString())
            addResCode(if (error == null) "1" else "0")
            addBidPrice(index)
            addRequestId(request.requestId)
            addStateCode(request.stateCode, request.chanceId)
            sendMonitor()
        }
    }

    override fun onError(ret: ShowResult, error: BYAdError?) {
        clickRect = ret.rect
        monitor?.apply {
            addEvent("view")
            addAid(adId)
            addPro(promotion)
            addMsg(error?.toString() ?: "")
            addResCode(if (ret.visible) "1" else "0")
            addShowArea(ret.rect)
            if (ret.showToViewTime > 0) {
                url = url.replace("__showtoview__", ret.showToViewTime.toString())
            }
            addBidPrice(index)
            addRequestId(request.requestId)
            addStateCode(request.stateCode, request.chanceId)
            sendMonitor()
        }
    }

    override fun toString(): String {
        val allianceName = when (allianceType) {
            1 -> "general"
            2 -> "bidding"
            else -> throw NullPointerException()
        }
        return "AllianceAd{" +
                "request=" + request +
                ", adId=" + adId +
                ", adPosId=" + adPosId +
                ", promotion=" + promotion +
                ", allianceType=" + allianceName +
                ", alliancePrice=" + alliancePrice +
                ", predictPrice=" + predictPrice +
                ", thirdTypeValue=" + thirdTypeValue +
                '}'
    }
}
