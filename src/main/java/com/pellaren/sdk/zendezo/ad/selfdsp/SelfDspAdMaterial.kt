/*
 * Holds one creative's material read from a JsonDataReader's JSONObject. matUrl is null when its
 * key is absent. matType, width, height, duration and size fall back to 0, so those numbers are
 * never null after construction.
 */
package com.pellaren.sdk.zendezo.ad.selfdsp

import androidx.annotation.Keep
import app.zendezo.json.JsonDataReader

/**
 * 物料。
 */
@Keep
class SelfDspAdMaterial(jsonObject: JsonDataReader) {

    /**
     * 物料类型。
     */
    var matType: Int?

    /**
     * 素材链接。
     */
    var matUrl: String?

    /**
     * 素材宽度。
     */
    var width: Int?

    /**
     * 素材高度。
     */
    var height: Int?

    /**
     * 视频时长。
     */
    var duration: Int?

    var size: Int?

    init {
        val json = jsonObject.json

        this.matType = json.optInt("matType", 0)
        this.matUrl = json.optString("matUrl", null)
        this.width = json.optInt("width", 0)
        this.height = json.optInt("height", 0)
        this.duration = json.optInt("duration", 0)
        this.size = json.optInt("size", 0)
    }

}
