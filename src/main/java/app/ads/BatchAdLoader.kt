/*
 * Loads ads for one slot request. requestAds posts the slot to the getAds endpoint. A waterfall
 * then walks adList in order through loadAt, while bidding candidates load alongside through
 * loadBidding. Every step spins until it sees loadState still Loading. The first of notifySuccess
 * or onLoadFail to leave that state wins, so later callbacks do nothing. mergeAds combines
 * waterfall and bidding results sorted by eCPM and reports them through statsReporter on the main
 * thread. When useFallback is set, onLoadError may first try a store ad.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.ad.BaseAd
import com.pellaren.sdk.zendezo.ad.AdResponse
import com.pellaren.sdk.zendezo.ad.AdType
import app.ad.AdLoadListener
import com.pellaren.sdk.zendezo.api.AdFailException
import com.pellaren.sdk.zendezo.api.BYAdEntity
import com.pellaren.sdk.zendezo.request.InvalidCodeException
import app.zendezo.download.AdLogHolder as AdLogger
import app.zendezo.download.LoadState
import app.zendezo.download.SdkBootstrap as SdkEnv
import app.zendezo.net.ApiClient
import app.zendezo.net.ApiRequest
import app.zendezo.net.RequestHeaders
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAd as SelfDspAdInfo
import app.webbridge.DateRange
import com.zenrerio.pegasus.mobile.sdk.MobileAd
import com.zenrerio.pegasus.mobile.store.AdType as StoreAdType
import ads.AdLoadCallback
import ads.selfdsp.SelfDspNativeFeedAd
import app.zendezo.thread.MainThread
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class BatchAdLoader(val context: Context?, val request: AdRequest, val statsReporter: (Result<List<BYAdEntity>>) -> Unit) {

    /**
     * Only when true does onLoadError try a store ad before failing.
     */
    var useFallback = false

    var loadListener: AdLoadListener? = null

    /**
     * Removed from the main-thread queue once the load ends, whether it succeeded or failed.
     */
    var cancelToken: Runnable? = null

    var startTime: Long = 0L
    var requestStartTime: Long = 0
    var lastUpdateTime: Long = 0

    /**
     * Steps use compareAndSet(Loading, Loading) purely as a check that the load is still running.
     * Only the moves to LoadFail or LoadSuccess end it.
     */
    val loadState = AtomicReference(LoadState.UnStart)

    val skippedList = ArrayList<BaseAdInfo>()

    val adList = ArrayList<BaseAdInfo>()

    val waitingList = ArrayList<BaseAdInfo>()

    /**
     * The timeout runnable continues from currentIndex + 1, so it follows the latest started ad,
     * not the one it was scheduled for.
     */
    var currentIndex = -1

    val supportedAdTypes = ArrayList<AdType>()

    /**
     * Number of ads the slot wants. Once known ads priced above a candidate reach this count,
     * loading stops and results merge.
     */
    var adCountLimit = 1

    val successAds = ArrayList<BYAdEntity>()

    val biddingAds = ArrayList<BYAdEntity>()
    /**
     * Counts bidding answers. Reaching waitingList.size means every bidding candidate has replied.
     */
    val waitingIndex = AtomicInteger(0)
    val startFlag = AtomicBoolean(false)
    /**
     * Set when the waterfall ran out with nothing loaded while bids were still out. The last
     * bidding answer then merges.
     */
    val waitingFlag = AtomicBoolean(false)
    /**
     * Set when the waterfall index passed the end while parked alliance ads were still pending.
     */
    val exhaustedFlag = AtomicBoolean(false)

    val pendingBidLoads = ArrayList<AllianceAd>()
    /**
     * Waterfall alliance ads pulled out of adList because their SDK had not finished init.
     */
    val loadingAds = ArrayList<BaseAdInfo>()


    /**
     * Time left for any load is endMillis minus the time since startMillis. For example, 5000 -
     * 1200 gives 3800 ms.
     */
    val loadTimer = DateRange()

    val bidCallback by lazy { AdResponseHandler(this, 2) }
    val loadCallback by lazy { AdResponseHandler(this, 1) }
    private val byEcpm = compareByDescending<BYAdEntity> { getEcpm(it) }

    fun tryStart() {
        while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.Loading)) {
            // startFlag makes this body run at most once per loader.
            if (startFlag.compareAndSet(false, true)) {
                if (adList.size > 0) {
                    // 已获取到成功广告 且 已到达广告位个数 且第一个广告比成功的广告价格低
                    if (biddingAds.isNotEmpty()) {
                        biddingAds.sortWith(byEcpm)
                        if (biddingAds.size >= adCountLimit) {
                            val firstAdInfo = adList[0]
                            // Bids alone can fill the slot above the waterfall's first price. For
                            // example, with limit 2, bids of 80 and 50, and a first predictPrice
                            // of 40, the check is 50 > 40, so it merges without loading the
                            // waterfall.
                            if (getEcpm(biddingAds[adCountLimit - 1]) > firstAdInfo.predictPrice) {
                                mergeAds()
                                return
                            }
                        }
                    }
                    loadAt(0, true)
                } else mergeAds()
            }
            return
        } else if (loadState.get() != LoadState.Loading) return
    }

    fun loadAt(index: Int, canWaiting: Boolean) {
        while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.Loading)) {
            // Past the end of the waterfall there are four cases. If enough ads are known, it
            // merges. If nothing succeeded and bids are still out, it waits for them. If nothing
            // is parked, it merges. Otherwise it marks the waterfall exhausted and leaves the
            // finish to pending loads.
            if (index >= adList.size) {
                if (biddingAds.size + successAds.size >= adCountLimit) {
                    mergeAds()
                    return
                }
                if (loadingAds.isEmpty()) {
                    if (successAds.isEmpty() && waitingIndex.get() < waitingList.size) {
                        waitingFlag.set(true)
                        return
                    }
                    mergeAds()
                    return
                }
                exhaustedFlag.set(true)
                return
            }
            val ad = adList[index]
            val newIndexPredictPrice = ad.predictPrice
            var aheadOfNewIndex = 0
            // Counts known ads priced at or above this one. If they already fill the slot, cheaper
            // waterfall ads cannot change the result. For example, with limit 1 and a bid of 60
            // against a predictPrice of 50, the count is 1, so it merges.
            for (it in biddingAds) if (getEcpm(it) >= newIndexPredictPrice) aheadOfNewIndex += 1
            for (it in successAds) if (it.adInfo is BaseAdInfo) {
                val adInfo = it.adInfo as BaseAdInfo
                if (adInfo.predictPrice >= newIndexPredictPrice) aheadOfNewIndex += 1
            }
            if (!(aheadOfNewIndex < adCountLimit)) {
                mergeAds()
                return
            }
            if (canWaiting) {
                val isAllianceAd = ad is AllianceAd
                if (ad is AllianceAd) {
                    val promotion = ad.promotion
                    // An alliance whose SDK has not finished init is parked in loadingAds, with
                    // bidCallback waiting on it. The same index is retried, because the removal
                    // shifted the next ad into that slot.
                    if (!AllianceRegistry.isInitDone(promotion)) {
                        adList.remove(ad)
                        loadingAds.add(ad)
                        AllianceRegistry.addInitListener(promotion, bidCallback)
                        loadAt(index, true)
                        return
                    }
                }
                loadListener?.let { it.listener.onLoadAdAtIndex(it.source, index, adList) }
                currentIndex = index
                val loadTimeoutFlag = AtomicBoolean(false)
                // The next-step timer is only set when a later ad or a parked alliance ad remains.
                if (index < adList.size - 1 || loadingAds.isNotEmpty()) {
                    // past the ad's wait the waterfall goes on; a later success of this ad still counts
                    MainThread.postDelayed(Runnable { if (loadTimeoutFlag.compareAndSet(false, true)) loadAt(currentIndex + 1, true) }, ad.reqIntervalTime)
                }
                AdLogger.logger.log(Log.VERBOSE, "try start load $ad at $index")
                val parameter = LoadResultHandler(ad, index, this, loadTimeoutFlag)
                while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.Loading)) {
                    if (isAllianceAd) {
                        startBidLoad(ad as AllianceAd, ResultWrapper(parameter, 0))
                        return
                    }
                    if (ad is SelfDspAdInfo) {
                        val caller = ResultWrapper(parameter, 1)
                        val result = runCatching {
                            // Each load receives only the time left on the shared timer.
                            val timeout = loadTimer.endMillis - (System.currentTimeMillis() - loadTimer.startMillis)
                            if (timeout <= 0L) throw Exception("load $ad fail: left time ${timeout}ms")
                            // pick the first supported ad type, falling back to a native feed ad
                            val nativeAd: BaseAd? = when {
                                supportedAdTypes.contains(AdType.SplashAd) -> {
                                    ad.adType = AdType.SplashAd
                                    // A null context makes context!! throw, and runCatching turns
                                    // that into a failure for the caller.
                                    SelfDspNativeFeedAd(context!!, request, ad).convertTo(context, AdType.SplashAd)
                                }
                                supportedAdTypes.contains(AdType.NativeInterstitialAd) -> {
                                    ad.adType = AdType.NativeInterstitialAd
                                    SelfDspNativeFeedAd(context!!, request, ad).convertTo(context, AdType.NativeInterstitialAd)
                                }
                                supportedAdTypes.contains(AdType.RewardAd) -> {
                                    ad.adType = AdType.RewardAd
                                    SelfDspNativeFeedAd(context!!, request, ad).convertTo(context, AdType.RewardAd)
                                }
                                supportedAdTypes.contains(AdType.BannerAd) -> {
                                    ad.adType = AdType.BannerAd
                                    SelfDspNativeFeedAd(context!!, request, ad).convertTo(context, AdType.BannerAd)
                                }
                                else -> {
                                    ad.adType = AdType.NativeFeedAd
                                    SelfDspNativeFeedAd(context!!, request, ad)
                                }
                            }
                            nativeAd?.let { it.load2(timeout) { error -> caller(if (error == null) Result.success(it) else Result.failure(error)) } }
                        }
                        val exception = result.exceptionOrNull()
                        // Exceptions thrown while choosing, building or starting the ad reach the
                        // caller as a failed result.
                        if (exception != null) caller.invoke(Result.failure(exception))
                    }
                    return
                } else if (loadState.get() != LoadState.Loading) return
            }
            return
        } else if (loadState.get() != LoadState.Loading) return
    }

fun onLoadFail(error: AdFailException) {
    // Only the first move from Loading to LoadFail reports. Once the state has left Loading, the
    // loop just returns.
    while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.LoadFail)) {
        MainThread.post { statsReporter(Result.failure(error)) }
        cancelToken?.let(MainThread::removeCallbacks)
        return
    } else if (loadState.get() != LoadState.Loading) return
}

fun loadBidding(ad: AllianceAd) {
    while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.Loading)) {
        if (AllianceRegistry.isInitDone(ad.promotion)) {
            AdLogger.logger.log(Log.VERBOSE, "try start load bidding $ad")
            startBidLoad(ad) { result ->
                result.onSuccess { biddingAds.add(it) }.onFailure { AdLogger.logger.warn("load bidding $ad fail: $it") }
                // the last bidding answer ends the wait of an exhausted waterfall, or starts the merge when there is none
                if (waitingIndex.incrementAndGet() >= waitingList.size) {
                    if (waitingFlag.compareAndSet(true, false)) mergeAds() else if (adList.isEmpty()) tryStart()
                }
            }
        } else {
            // The SDK is not ready yet. The ad is parked, and loadCallback is registered to
            // receive the promotion key when init completes.
            pendingBidLoads.add(ad)
            AllianceRegistry.addInitListener(ad.promotion, loadCallback)
        }
        return
    } else if (loadState.get() != LoadState.Loading) return
}

    fun startBidLoad(ad: AllianceAd, callback: (Result<BaseAd>) -> Unit) {
        val load = runCatching {
            val timeout = loadTimer.endMillis - (System.currentTimeMillis() - loadTimer.startMillis)
            // Zero or negative time left fails at once. Errors from createAd, such as an
            // unsupported promotion, become failure results through runCatching.
            if (timeout > 0) AllianceRegistry.createAd(context, ad).also { load ->
                load.load2(timeout) { error -> callback(if (error == null) Result.success(load) else Result.failure(error)) }
            } else throw Exception("load $ad fail: left time ${timeout}ms")
        }
        val exception = load.exceptionOrNull()
        if (exception != null) callback.invoke(Result.failure(exception))
    }


fun onLoadError(source: AdFailSource, error: Throwable?) {
    if (loadState.get() !== LoadState.Loading) return
    AdLogger.logger.error("load $request fail: $source, error: $error")
    val errorCode = if (error is InvalidCodeException && error.code == 2006) AdErrorCode.LoadAdFrequencyFull else AdErrorCode.DeliverLoaderFail
    val exception = AdFailException(errorCode, error?.message ?: "load $request fail: $source", source, error)
    // State is checked again after building the exception, since another path may have finished
    // the load.
    if (loadState.get() !== LoadState.Loading) return
    if (!useFallback) {
        onLoadFail(exception)
        return
    }
    // The fallback only uses the first supported ad type. Types with no store equivalent post a
    // null answer, which ends in onLoadFail.
    val typeForResult = supportedAdTypes.firstOrNull()
    if (typeForResult == null) {
        onLoadFail(exception)
        return
    }
    val callback = { entity: BYAdEntity? ->
        if (entity == null) {
            AdLogger.logger.log(Log.VERBOSE, "load backend ad for $request fail")
            onLoadFail(exception)
        } else {
            successAds.add(entity)
            notifySuccess()
        }
    }
    val storeAdType = when (typeForResult) {
        AdType.FullScreenVideoInterstitialAd, AdType.InterstitialAd, AdType.BannerAd, AdType.NativeInterstitialAd, AdType.RewardAd -> null
        AdType.NativeFeedAd, AdType.FeedAd -> StoreAdType.FeedAd
        AdType.SplashAd -> StoreAdType.SplashAd
    }
    if (storeAdType == null) MainThread.post { callback(null) }
    else MobileAd.getInstance().getAdInfo(context, arrayListOf(storeAdType, StoreAdType.None), AdLoadCallback(context, request, typeForResult, callback))
}

    /** The whole load ran out of time: what has loaded so far is the answer. */
    fun onLoadTimeout(timeout: Int) {
        AdLogger.logger.warn("load $request timeout after ${timeout}ms")
        mergeAds()
    }

    fun requestAds() {
        requestStartTime = System.currentTimeMillis()
        val handler = AdResponseHandler(this, 0)
        val callTime = System.currentTimeMillis()
        // Without an app context nothing is sent and loadState is left untouched.
        val appContext = SdkEnv.getContext() ?: return
        val apiRequest = ApiRequest(ApiClient.baseUrl + "getAds", AdResponse::class.java)
        apiRequest.addParams { parameter ->
            parameter.put("sdkVersion", "1.6.2")
            parameter.put("device", AdDeviceInfo.buildDeviceInfo(appContext))
            parameter.put("app", AdDeviceInfo.buildAppInfo())
            val adp = JSONObject()
            adp.put("adpId", request.adp)
            parameter.put("adp", adp)
            parameter.put("network", AdDeviceInfo.buildNetworkInfo(appContext))
            val geo = AdDeviceInfo.getLocationInfo(appContext)
            if (geo != null) {
                parameter.put("geo", geo)
            }
            parameter.put("ext", AdDeviceInfo.buildStoreInfo(appContext))
            parameter.put("vid", SdkEnv.getUid())
            parameter.put("cid", SdkConfig2.appChannel)
            parameter.put("policyId", SdkConfig2.policyId)
        }
        apiRequest.tag = request
        apiRequest.headers = RequestHeaders.create()
        apiRequest.encrypted = true
        val sendTime = System.currentTimeMillis()
        ApiClient.enqueue(apiRequest, AdRequestCallback(sendTime, request, handler, callTime))
    }

    fun mergeAds() {
        while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.Loading)) {
            // With nothing loaded this becomes an error. onLoadError then fails or, if useFallback
            // is set, tries a store ad.
            if (successAds.isEmpty() && biddingAds.isEmpty()) {
                onLoadError(AdFailSource.NoAdResponse, Exception("no ad for $request"))
                return
            }
            if (successAds.size < adCountLimit && biddingAds.size + successAds.size > adCountLimit) {
                // trim the bidding ads so the total fits the slot count
                val removeCount = biddingAds.size + successAds.size - adCountLimit
                biddingAds.sortWith(byEcpm)
                // For example, with limit 3, 1 success and 4 bids, removeCount is 2, so the two
                // lowest-eCPM bids go and 3 ads remain. With successes already at the limit, all
                // bids are kept.
                for (index in biddingAds.size - 1 downTo biddingAds.size - removeCount) biddingAds.removeAt(index)
            }
            successAds.addAll(biddingAds)
            successAds.sortWith(byEcpm)
            notifySuccess()
            return
        } else if (loadState.get() != LoadState.Loading) return
    }

    fun notifySuccess() {
        while(true) if (loadState.compareAndSet(LoadState.Loading, LoadState.LoadSuccess)) {
            // A snapshot is posted, so later changes to successAds do not reach the reporter.
            val adsToSend = successAds.toList()
            AdLogger.logger.log(Log.VERBOSE, "load $request success: " + adsToSend.joinToString(", ") { "${it.adInfo}:${getEcpm(it)}" })
            MainThread.post { statsReporter(Result.success(adsToSend)) }
            cancelToken?.let(MainThread::removeCallbacks)
            return
        } else if (loadState.get() != LoadState.Loading) return
    }

    companion object {
        @JvmStatic
        fun getEcpm(entity: BYAdEntity): Int {
            // A positive bidding eCPM wins. Otherwise the predicted price is used, or 0 when
            // adInfo is not a BaseAdInfo.
            if (entity.biddingEcpm > 0) return entity.biddingEcpm
            val adInfo = entity.adInfo as? BaseAdInfo ?: return 0
            return adInfo.predictPrice
        }
    }

}
