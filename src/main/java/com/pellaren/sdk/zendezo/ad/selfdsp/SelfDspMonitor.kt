/*
 * Holds the tracking URL lists for one ad, one nullable list per event. The constructor reads them
 * all from a JsonDataReader in one pass and declares JSONException. There are fifteen event keys,
 * covering views, clicks, video progress, deep-link results, and in-app download, install and
 * activation steps. Each list comes from the optional array stored under the key of the same name.
 */
package com.pellaren.sdk.zendezo.ad.selfdsp

import androidx.annotation.Keep
import app.zendezo.json.JsonDataReader
import java.net.URL
import org.json.JSONException

/**
 * The constructor is internal, so SDK code builds monitors from parsed JSON. The fields are public
 * vars and can be replaced after parsing.
 */
@Keep
class SelfDspMonitor @Throws(JSONException::class) internal constructor(jsonObject: JsonDataReader) {
    /**
     * Null whenever the JSON gave no array for "view". The same holds for every list below, so
     * readers must null-check instead of expecting an empty list.
     */
    var view: List<URL>?

    var click: List<URL>?

    var videoStart: List<URL>?

    var firstQuartile: List<URL>?

    var midpoint: List<URL>?

    var thirdQuartile: List<URL>?

    var videoComplete: List<URL>?

    var deepLinkStart: List<URL>?

    var deepLinkSuccess: List<URL>?

    var deepLinkFail: List<URL>?

    // 应用内下载
    var startDownload: List<URL>?

    var completeDownload: List<URL>?

    var startInstall: List<URL>?

    var completeInstall: List<URL>?

    var appActive: List<URL>?

    init {
        // Each key matches its field name exactly. When optionalArray returns null, the safe call
        // skips toUrlList and the field is set to null.
        view = jsonObject.optionalArray("view")?.toUrlList()
        click = jsonObject.optionalArray("click")?.toUrlList()
        videoStart = jsonObject.optionalArray("videoStart")?.toUrlList()
        firstQuartile = jsonObject.optionalArray("firstQuartile")?.toUrlList()
        midpoint = jsonObject.optionalArray("midpoint")?.toUrlList()
        thirdQuartile = jsonObject.optionalArray("thirdQuartile")?.toUrlList()
        videoComplete = jsonObject.optionalArray("videoComplete")?.toUrlList()
        deepLinkStart = jsonObject.optionalArray("deepLinkStart")?.toUrlList()
        deepLinkSuccess = jsonObject.optionalArray("deepLinkSuccess")?.toUrlList()
        deepLinkFail = jsonObject.optionalArray("deepLinkFail")?.toUrlList()
        startDownload = jsonObject.optionalArray("startDownload")?.toUrlList()
        completeDownload = jsonObject.optionalArray("completeDownload")?.toUrlList()
        startInstall = jsonObject.optionalArray("startInstall")?.toUrlList()
        completeInstall = jsonObject.optionalArray("completeInstall")?.toUrlList()
        appActive = jsonObject.optionalArray("appActive")?.toUrlList()
    }
}
