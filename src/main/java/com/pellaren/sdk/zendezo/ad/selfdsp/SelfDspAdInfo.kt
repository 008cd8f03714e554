/*
 * Holds one self-developed DSP ad read through a JsonDataReader. adId comes from
 * getNonEmptyString, while the text and link fields are copied straight from the underlying
 * JSONObject. The material, app info and monitor parts are nested objects, and each one is built
 * only when its sub-object is present; otherwise that field stays null. ext is kept as a raw
 * reader, so its business-defined fields are not interpreted here.
 */
package com.pellaren.sdk.zendezo.ad.selfdsp

import androidx.annotation.Keep
import app.zendezo.json.JsonDataReader

/**
 * 自研广告。
 */
@Keep
class SelfDspAdInfo(jsonObject: JsonDataReader) {

    /**
     * 从 DSP 下发的广告唯一标识 ID（必返）
     */
    var adId: String? = jsonObject.getNonEmptyString("adId")

    /**
     * 标题。
     */
    var title: String?

    /**
     * 广告描述
     */
    var desc: String?

    /**
     * Logo Url。
     */
    var logo: String?

    /**
     * 广告打开方式类型。
     */
    var opType: Int?

    /**
     * 跳转目标地址。
     */
    var targetUrl: String?

    /**
     * deeplink 地址，为空表示不返回该字段。
     */
    var deepLink: String?

    /**
     * 安装包对应的包名，为空表示不返回该字段。
     */
    var targetBundle: String?

    /**
     * 小程序广告，对应的小程序的原始 id。
     */
    var miniappId: String?

    /**
     * 小程序广告，对应的小程序的path。
     */
    var miniappPath: String?

    /**
     * 物料。
     */
    var material: SelfDspAdMaterial?

    /**
     * app 信息。
     */
    var appInfo: SelfDspAppInfo?

    /**
     * 业务自定义的一些字段。
     */
    var ext: JsonDataReader?

    /**
     * monitor 信息。
     */
    var monitor: SelfDspMonitor?

    init {
        val json = jsonObject.json

        // Each of these string fields is null when its key is missing from the JSON.
        this.title = json.optString("title", null)
        this.desc = json.optString("desc", null)
        this.logo = json.optString("logo", null)
        // opType falls back to 0, so it is never null after construction even though its type is
        // nullable.
        this.opType = json.optInt("opType", 0)
        this.targetUrl = json.optString("targetUrl", null)
        this.deepLink = json.optString("deepLink", null)
        this.targetBundle = json.optString("targetBundle", null)
        this.miniappId = json.optString("miniappId", null)
        this.miniappPath = json.optString("miniappPath", null)

        // Every nested wrapper follows the same pattern: optReader gives null when the sub-object
        // is absent, and then no wrapper is created.
        val materialReader = jsonObject.optReader("material")
        this.material = if (materialReader != null) SelfDspAdMaterial(materialReader) else null

        val appInfoReader = jsonObject.optReader("applnfo")
        this.appInfo = if (appInfoReader != null) SelfDspAppInfo(appInfoReader) else null

        // ext is stored unparsed, so readers of this field must pull their own keys out of it.
        this.ext = jsonObject.optReader("ext")

        val monitorReader = jsonObject.optReader("monitor")
        this.monitor = if (monitorReader != null) SelfDspMonitor(monitorReader) else null
    }

    /**
     * ext is printed through the reader's own toString, and the nested objects are printed through
     * theirs.
     */
    override fun toString(): String {
        return "SelfAd{adId=$adId, title=$title, desc=$desc, logo=$logo, opType=$opType, targetUrl=$targetUrl, deepLink=$deepLink, targetBundle=$targetBundle, miniappId=$miniappId, miniappPath=$miniappPath, material=$material, appInfo=$appInfo, monitor=$monitor, ext=$ext}"
    }

}
