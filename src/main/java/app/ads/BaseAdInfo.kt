package app.ads

import android.graphics.Rect
import com.pellaren.sdk.zendezo.api.AdFailException
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYAdInfo
import download.LoadResult
import jsbridge.JsAction
import json.JsonDataReader
import ads.AdRequestInfo

abstract class BaseAdInfo(
    adLoader: AdLoader,
    val request: AdRequest,
    ad: JsonDataReader,
) : BYAdInfo {

    val adId = ad.getNonEmptyString("adId")

    val predictPrice: Int

    val reqIntervalTime: Long

    override var requestId: String = request.requestId

    val monitor: AdRequestInfo?

    var index = 0

    var adListener: JsAction? = null

    var loadTime: Long = 0

    var clickRect: Rect? = null

    init {
        val json = ad.json
        predictPrice = json.optDouble("predictPrice", 0.0).toInt()
        reqIntervalTime = json.optLong("reqIntervalTime", 2000)
        val customReqUrl = json.optString("monitorUrlTemplate", null)
        monitor = customReqUrl?.let { AdRequestInfo(it) }
    }

    abstract fun getAdJson(): JsonDataReader

    fun optStringValue(key: String, defValue: String): String = getAdJson().json.optString(key, defValue)

    fun optIntValue(defValue: Int, key: String): Int = getAdJson().json.optInt(key, defValue)

    abstract fun onError(result: LoadResult, error: BYAdError)

    abstract fun onFail(exception: AdFailException, code: Int)

    abstract fun bindListener(
        listener: JsAction,
    )

    abstract fun show()

    override val requestAdp: String
        get() = with(request) {
            adp
        }

    // 返回 [0,1] 范围内的百分比值，未配置或小于 0 时返回 1，大于等于 100 时返回 1。
    fun getPercentValue(key: String): Float =
        when (val i = getAdJson().json.optInt(key, -1)) {
            in 0..100 -> if (i == 0) 0f else if (i >= 100) 1f else i / 100F
            else -> 1f
        }
}
