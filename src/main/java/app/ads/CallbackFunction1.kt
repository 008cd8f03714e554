/*
 * Handles a single-argument callback in one of seven ways picked by mode, with owner and argument
 * cast to whatever that branch needs. Mode 0 fills a request JSON with SDK, device, app, adp,
 * network, optional geo, store and id fields. Modes 1 and 3 turn a nullable failure into a Result.
 * Mode 2 counts bidding answers on a BatchAdLoader, and mode 4 records a backend ad or failure.
 * Mode 5 binds material into a feed view, and any other mode saves app-list data after an HTTP
 * call.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.zendezo.download.AdLogHolder
import app.zendezo.download.ReportUtils
import app.zendezo.download.SdkBootstrap
import app.bidding.AdBiddingResult
import app.material.MaterialView
import app.model.AdMaterialData
import app.nativead.NativeFeedAdView
import app.net.BasicHttpResponse
import app.net.HttpResponse
import com.pellaren.sdk.zendezo.api.AdFailException
import com.pellaren.sdk.zendezo.api.BYAdBidding
import com.pellaren.sdk.zendezo.api.BYAdEntity
import org.json.JSONObject
import java.io.File

internal class CallbackFunction1(val mode: Int, val owner: Any?, val argument: Any?) : (Any?) -> Unit {

    /**
     * Shortcut for mode 1, where owner is the function to call and argument is the bidding result
     * delivered on success.
     */
    constructor(function: (Any?) -> Unit, bidding: AdBiddingResult?) : this(1, function, bidding)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (this.mode) {
            0 -> {
                val parameter = arg as JSONObject
                val context = owner as Context
                val request = argument as AdRequest
                parameter.put("sdkVersion", "1.6.2")
                parameter.put("device", AdDeviceInfo.buildDeviceInfo(context))
                parameter.put("app", AdDeviceInfo.buildAppInfo())
                val adp = JSONObject()
                adp.put("adpId", request.adp)
                parameter.put("adp", adp)
                parameter.put("network", AdDeviceInfo.buildNetworkInfo(context))
                // The geo key is added only when location info is available, and is left out
                // rather than set to null.
                val geo = AdDeviceInfo.getLocationInfo(context)
                if (geo != null) {
                    parameter.put("geo", geo)
                }
                parameter.put("ext", AdDeviceInfo.buildStoreInfo(context))
                parameter.put("vid", SdkBootstrap.getUid())
                parameter.put("cid", SdkConfig2.appChannel)
                parameter.put("policyId", SdkConfig2.policyId)
            }
            1 -> {
                // A null error means success, which delivers the possibly null bidding result
                // captured at construction.
                val error = arg as AdFailException?
                val callback = owner as (Any?) -> Unit
                val bidding = argument as AdBiddingResult?
                callback(if (error != null) Result.failure<AdBiddingResult?>(error) else Result.success(bidding))
            }
            2 -> {
                val result = arg as Result<*>
                val source = argument as BiddingSource
                val loader = owner as BatchAdLoader
                val results = loader.biddingResults
                result.onSuccess {
                    val bidding: BYAdBidding = it as AdBiddingResult
                    AdLogHolder.adLogger.log(Log.VERBOSE, "load bidding $source success, ecpm:${bidding.biddingEcpm}")
                    results.add(bidding)
                }.onFailure {
                    AdLogHolder.adLogger.warn("load bidding $source fail: $it")
                }
                val finished = loader.finishedCount
                val sources = loader.biddingSources
                // Counted for both successes and failures, so finished reaches the source count
                // once every source has answered.
                finished.incrementAndGet()
                // Example with 3 sources and minBiddingCount 2: once bidding has started, the
                // second success ends bidding early. If bidding has not started, only the third
                // answer acts, and it calls onBiddingComplete instead.
                if (loader.biddingStarted.get() && (results.size >= loader.minBiddingCount || finished.get() == sources.size)) {
                    loader.finishBidding()
                } else if (finished.get() == sources.size) {
                    BatchAdLoader.onBiddingComplete(loader)
                }
            }
            3 -> {
                val error = arg as AdFailException?
                val handler = owner as BiddingResultHandler
                val bidding = argument as AdBiddingResult?
                handler.invoke(if (error != null) Result.failure<AdBiddingResult?>(error) else Result.success(bidding))
            }
            4 -> {
                val entity = arg as BYAdEntity?
                val loader = owner as BatchAdLoader
                // A null entity means failure, and argument then carries the optional
                // AdFailException passed to onLoadFail.
                if (entity == null) {
                    AdLogHolder.adLogger.log(Log.VERBOSE, "load backend ad for " + loader.request + " fail")
                    loader.onLoadFail(argument as AdFailException?)
                } else {
                    loader.loadedAds.add(entity)
                    loader.notifySuccess()
                }
            }
            5 -> {
                val materialView = arg as MaterialView
                (owner as NativeFeedAdView).bindMaterial(argument as AdMaterialData, materialView)
            }
            else -> {
                val result = arg as Result<*>
                val dir = owner as File
                val data = argument as ByteArray
                result.onSuccess {
                    val response: HttpResponse = it as BasicHttpResponse
                    AdLogHolder.appListLogger.log(Log.VERBOSE, "applist request success: " + response.code)
                    ReportUtils.reportAppListResult(null)
                    // The uid-named file is written only for status 200, but any received response
                    // is still reported to ReportUtils as a success.
                    if (response.code == 200) {
                        File(dir, SdkBootstrap.getUid() + ".dat").writeBytes(data)
                    }
                }.onFailure {
                    ReportUtils.reportAppListResult(it)
                }
            }
        }
    }
}
