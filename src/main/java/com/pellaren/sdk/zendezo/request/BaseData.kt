package com.pellaren.sdk.zendezo.request

import androidx.annotation.Keep
import org.json.JSONException
import org.json.JSONObject

@Keep
abstract class BaseData(
    val code: Int,
    val msg: String,
) {

    @Keep
    @Throws(JSONException::class)
    constructor(
        jsonObject: JSONObject,
    ) : this(
        jsonObject.getInt("code"),
        jsonObject.optString("msg", ""),
    )
}
