package com.pellaren.sdk.zendezo.request

import androidx.annotation.Keep
import app.zendezo.json.JsonDataReader
import org.json.JSONException

@Keep
class Alliance(
    val promotion: String,
    val appId: String,
) {

    @Keep
    @Throws(JSONException::class)
    constructor(dataJSON: JsonDataReader) : this(
        dataJSON.getNonEmptyString("promotion"),
        dataJSON.getNonEmptyString("tAppId"),
    )
}
