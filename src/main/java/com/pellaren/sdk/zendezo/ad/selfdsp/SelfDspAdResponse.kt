/*
 * Parses a self-DSP response whose "data" is a JSON array, making one SelfDspAdInfo for each
 * element in array order. A missing array or an element that is not an object throws from the
 * org.json getters and stops construction. timeUseRequestMillis starts at 0.
 */
package com.pellaren.sdk.zendezo.ad.selfdsp

import androidx.annotation.Keep
import com.pellaren.sdk.zendezo.request.BaseData
import app.zendezo.json.JsonDataReader
import org.json.JSONObject

@Keep
internal class SelfDspAdResponse(root: JSONObject, val adId: String) : BaseData(root) {

    var timeUseRequestMillis: Int = 0

    val adList: List<SelfDspAdInfo>

    init {
        val data = root.getJSONArray("data")
        val adList = mutableListOf<SelfDspAdInfo>()
        for (j in 0 until data.length()) {
            adList.add(SelfDspAdInfo(JsonDataReader(data.getJSONObject(j))))
        }
        this.adList = adList.toList()
    }

    override fun toString(): String {
        return "SelfDspAdResponse{ads=${adList.size}"
    }

    @Keep
    companion object

}
