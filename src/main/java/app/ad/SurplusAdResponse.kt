package app.ad

import app.ads.AdpData
import app.ads.AdResponse
import org.json.JSONObject
import model.JsonDataReader

class SurplusAdResponse(path: String, data: JSONObject) : AdResponse(path, data) {

    val surplusReqPos: Int = data.getInt("surplusReqPos")
    val adpList: List<AdpData> = data.optJSONArray("adpList")?.run {
        val list = ArrayList<AdpData>()
        repeat(this.length()) {
            val adJSONObject = this.getJSONObject(it)
            list.add(AdpData(JsonDataReader(adJSONObject)))
        }
        list
    }?.toList() ?: emptyList()
}
