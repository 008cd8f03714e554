/*
 * Base for ad entities. The init block reads the shared fields and an optional monitor URL
 * template from the ad JSON. Each lifecycle hook reports one monitor event: show sends "req",
 * onFail sends "res", bindListener sends "click" and onError sends "view". All reporting is
 * skipped when there is no template. show must run before onFail, because onFail turns the stamp
 * that show stores in loadTime into an elapsed time.
 */
package app.ads

import android.graphics.Rect
import com.pellaren.sdk.zendezo.api.AdFailException
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYAdInfo
import app.zendezo.download.ExposeResult
import app.zendezo.js.JsAction
import app.zendezo.json.JsonDataReader
import ads.AdRequestInfo

abstract class BaseAdInfo(
    val type: AdSourceType,
    val request: AdRequest,
    ad: JsonDataReader,
) : BYAdInfo {

    val adId = ad.getNonEmptyString("adId")

    /**
     * The value is truncated toward zero, so 12.9 becomes 12. It is 0 when absent.
     */
    val predictPrice: Int

    /**
     * Defaults to 2000 when the key is absent.
     */
    val reqIntervalTime: Long

    /**
     * Starts as the request's id and can be replaced through setRequestId. Monitor reports still
     * send request.requestId.
     */
    private var requestIdValue: String = request.requestId
    override fun getRequestId(): String = requestIdValue
    override fun setRequestId(requestId: String) {
        requestIdValue = requestId
    }

    /**
     * Null when the JSON has no monitorUrlTemplate, and then every report below is skipped.
     */
    val monitor: AdRequestInfo?

    var index = 0

    var adListener: JsAction? = null

    var loadTime: Long = 0

    /**
     * Set from the exposure rect in onError and included in later click reports as the show area.
     */
    var clickRect: Rect? = null

    init {
        val json = ad.json
        predictPrice = json.optDouble("predictPrice", 0.0).toInt()
        reqIntervalTime = json.optLong("reqIntervalTime", 2000)
        // The null default gives null when the key is missing, which leaves monitor unset.
        val customReqUrl = json.optString("monitorUrlTemplate", null)
        monitor = customReqUrl?.let { AdRequestInfo(it) }
    }

    abstract fun getAdJson(): JsonDataReader

    fun optStringValue(key: String, defValue: String): String = getAdJson().json.optString(key, defValue)

    fun optIntValue(defValue: Int, key: String): Int = getAdJson().json.optInt(key, defValue)

    /** The network (or "dsp") the monitor events name. */
    abstract val promotion: String

    open fun bindListener(action: JsAction?) {
        adListener = action
        monitor?.apply {
            addEvent("click")
            addAid(adId)
            addPro(promotion)
            addShowArea(clickRect)
            addClickPoints(action?.clickPoints)
            addClickId(action?.clickId)
            addBidPrice(index)
            addRequestId(request.requestId)
            addStateCode(request.stateCode, request.chanceId)
            report()
        }
    }

    open fun show() {
        loadTime = System.currentTimeMillis()
        monitor?.apply {
            addEvent("req")
            addAid(adId)
            addPro(promotion)
            addRequestId(request.requestId)
            addStateCode(request.stateCode, request.chanceId)
            report()
        }
    }

    open fun onFail(error: AdFailException?, index: Int) {
        // If show never ran, loadTime is still 0, and this stores the current epoch time rather
        // than a duration.
        loadTime = System.currentTimeMillis() - loadTime
        this.index = index
        monitor?.apply {
            addEvent("res")
            addAid(adId)
            addPro(promotion)
            // The __tcode__ placeholder is replaced with the error code, or with an empty string
            // when there is no error.
            requestId = requestId.replace("__tcode__", error?.code?.toString() ?: "")
            // On success the message is the elapsed time in milliseconds. On failure it is the
            // error's encrypted message.
            addMsg(error?.encryptedMessage ?: loadTime.toString())
            addResCode(if (error == null) "1" else "0")
            addBidPrice(index)
            addRequestId(request.requestId)
            addStateCode(request.stateCode, request.chanceId)
            report()
        }
    }

    open fun onError(ret: ExposeResult, error: BYAdError?) {
        clickRect = ret.rect
        monitor?.apply {
            addEvent("view")
            addAid(adId)
            addPro(promotion)
            addMsg(error?.toString() ?: "")
            addResCode(if (ret.visible) "1" else "0")
            addShowArea(ret.rect)
            // __showtoview__ is substituted only when a positive time was measured.
            if (ret.showToViewTime > 0) {
                requestId = requestId.replace("__showtoview__", ret.showToViewTime.toString())
            }
            addBidPrice(index)
            addRequestId(request.requestId)
            addStateCode(request.stateCode, request.chanceId)
            report()
        }
    }

    override fun getRequestAdp(): String = with(request) {
        adp
    }

    // 返回 [0,1] 范围内的百分比值，未配置或小于 0 时返回 1，大于等于 100 时返回 1。
    fun getPercentValue(key: String): Float =
        when (val i = getAdJson().json.optInt(key, -1)) {
            in 0..100 -> if (i == 0) 0f else if (i >= 100) 1f else i / 100F
            else -> 1f
        }
}
