package com.pellaren.sdk.zendezo.request

import androidx.annotation.Keep
import app.zendezo.json.JsonDataReader
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.ad.SurplusAdResponse
import app.zendezo.json.JsonArrayWrapper

@Keep
@Suppress("UNCHECKED_CAST")
class InitData @Throws(JSONException::class) constructor(
    val root: JSONObject,
) : BaseData(root) {

    val allianceList: List<Alliance>?
    val channelId: String

    /**
     * policyList 中每个键及其配置
     */
    val rewardAdPolicyList: List<SurplusAdResponse>?

    init {
        val data = root.getJSONObject("data")

        // 通过反射调用 Alliance(JsonDataReader) 构造逐项解析
        allianceList = data.optJSONArray("allianceList")
            ?.let { JsonArrayWrapper(it) }
            ?.let { wrapper ->
                val array = wrapper.value as JSONArray
                val list = ArrayList<Alliance>(array.length())
                try {
                    val constructor = Alliance::class.java.getConstructor(JsonDataReader::class.java)
                    for (i in 0 until array.length()) {
                        list.add(constructor.newInstance(JsonDataReader(array.getJSONObject(i))))
                    }
                } catch (e: Throwable) {
                    throw JSONException((e.cause ?: e).toString())
                }
                list
            }

        channelId = data.optString("cid", "")

        rewardAdPolicyList = data.optJSONObject("policyList")
            ?.let { JsonDataReader(it) }
            ?.takeIf { it.json != null }
            ?.json
            ?.let { obj ->
                obj.keys().asSequence()
                    .mapTo(mutableListOf()) { key ->
                        val json = obj.getJSONObject(key)
                        SurplusAdResponse(key, json)
                    }
            }
    }

    @Keep
    companion object
}
