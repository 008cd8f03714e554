/*
 * Parses an ad response from the JSON "data" object. Each entry of "adList" becomes a SelfDspAd or
 * an AllianceAd, chosen by its "type" string. The parse also records the feed ad count and the
 * backend flag. An entry whose type matches no AdType constant is left out, and the other entries
 * are still kept.
 */
package com.pellaren.sdk.zendezo.ad

import androidx.annotation.Keep
import app.ads.AdRequest
import app.ads.AdSourceType as AdType
import app.ads.AllianceAd
import app.ads.BaseAdInfo
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAd
import com.pellaren.sdk.zendezo.request.BaseData
import app.zendezo.json.JsonDataReader
import org.json.JSONObject
import java.io.InvalidClassException

@Keep
internal class AdResponse(
    root: JSONObject,
    val request: AdRequest
) : BaseData(root) {

    /**
     * Starts at 0, and getResetTimeMillis subtracts it from request.timeout, so it must hold the
     * elapsed request time before that call.
     */
    var timeUseRequestMillis: Int = 0

    val adList: List<BaseAdInfo>
    val feedAdNum: Int
    val isBackendAdEnable: Boolean

    init {
        // getJSONObject and getJSONArray throw if "data" or "adList" is absent, which makes
        // construction fail.
        val data = root.getJSONObject("data")

        val adArray = data.getJSONArray("adList")
        val adList = mutableListOf<BaseAdInfo>()
        for (j in 0 until adArray.length()) {
            adList.add(parseJsonObject(request, adArray.getJSONObject(j)) ?: continue)
        }
        this.adList = adList.toList()

        // A missing feedAdNum counts as 1, and only bgFlag equal to 1 turns the backend on, so
        // bgFlag 2 gives false.
        feedAdNum = data.optInt("feedAdNum", 1)
        isBackendAdEnable = data.optInt("bgFlag", 0) == 1
    }

    private fun parseJsonObject(request: AdRequest, adInfo: JSONObject): BaseAdInfo? {
        val reader = JsonDataReader(adInfo)
        val typeName = reader.getNonEmptyString("type")
        // Entries with an unknown ad type are skipped.
        val adType = runCatching {
            // The enum is read by reflection, and runCatching turns any throw here into null.
            val types = AdType::class.java.enumConstants
            if (types == null || types.isEmpty()) {
                throw InvalidClassException("invalid adtype class")
            }
            types.firstOrNull { it.typeName == typeName }
                ?: throw IllegalArgumentException("unknown adtype: $typeName")
        }.getOrNull()
        return when (adType ?: return null) {
            AdType.SELF_DSP -> SelfDspAd(request, reader)
            AdType.ALLIANCE -> AllianceAd(request, reader)
        }
    }

    fun getAdIds(): List<String> {
        return mutableListOf<String>().also {
            for (ad in adList) {
                it.add(ad.adId)
            }
        }
    }

    /** 剩余可用的请求时间。*/
    fun getResetTimeMillis(): Int {
        // For example, with timeout 3000 and 1200 used, the result is 1800; with 3500 used it is
        // -500, which is clamped to 0.
        return (request.timeout - timeUseRequestMillis).let { if (it > 0) it else 0 }
    }

    override fun toString(): String {
        return "AdResponse{ads=${adList.size}, feedAdNum=$feedAdNum, bgEnable=$isBackendAdEnable}"
    }

    @Keep
    companion object

}
