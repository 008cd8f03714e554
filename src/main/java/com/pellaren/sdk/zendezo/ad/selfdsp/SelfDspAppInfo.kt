/*
 * Holds the downloadable app details of a self-DSP ad, copied from the reader's JSONObject in the
 * constructor. Each string field is null when its key is absent. appScore and versionCode are kept
 * as strings, so callers must parse them to get numbers. appSize is read as a Long.
 */
package com.pellaren.sdk.zendezo.ad.selfdsp

import androidx.annotation.Keep
import app.zendezo.json.JsonDataReader

/**
 * app信息。
 */
@Keep
class SelfDspAppInfo(jsonObject: JsonDataReader) {

    var appname: String?
    var appDesc: String?
    var appIconUrl: String?
    var bundle: String?
    var versionName: String?
    var versionCode: String?
    var developerName: String?
    var appDescUrl: String?
    var permissionUrl: String?
    var privacyUrl: String?
    var appSize: Long?
    var appScore: String?    // 返回字符串类型
    var fileUrl: String?
    var fileMd5: String?

    init {
        val json = jsonObject.json

        this.appname = json.optString("appname", null)
        this.appDesc = json.optString("appDesc", null)
        this.appIconUrl = json.optString("appIconUrl", null)
        this.bundle = json.optString("bundle", null)
        this.versionName = json.optString("versionName", null)
        this.versionCode = json.optString("versionCode", null)
        this.developerName = json.optString("developerName", null)
        this.appDescUrl = json.optString("appDescUrl", null)
        this.permissionUrl = json.optString("permissionUrl", null)
        this.privacyUrl = json.optString("privacyUrl", null)
        // Defaults to 0 when missing, so a size of 0 cannot be told apart from an absent size.
        this.appSize = json.optLong("appSize", 0)
        this.appScore = json.optString("appScore", null)
        this.fileUrl = json.optString("fileUrl", null)
        this.fileMd5 = json.optString("fileMd5", null)
    }

}
