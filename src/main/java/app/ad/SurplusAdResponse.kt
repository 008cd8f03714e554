package app.ad

import app.ads.AdpData
import app.ads.CharArrayPool
import org.json.JSONObject
import app.zendezo.json.JsonDataReader

/** The reward policy of one adp (init's policyList): after [surplusReqPos] tries, load the aggregate ad of [adpList]. */
class SurplusAdResponse(path: String, data: JSONObject) : CharArrayPool(path, data) {
    val requestAdp: String = path

    /**
     * getInt throws when surplusReqPos is missing, while a missing adpList gives an empty list.
     */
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
