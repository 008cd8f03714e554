package app.ads

import android.content.Context
import app.ad.BaseAd
import com.pellaren.sdk.zendezo.ad.AdResponse
import com.pellaren.sdk.zendezo.ad.AdType
import com.pellaren.sdk.zendezo.api.AdFailException
import com.pellaren.sdk.zendezo.api.BYAdEntity
import com.pellaren.sdk.zendezo.request.InvalidCodeException
import com.zenrerio.pegasus.mobile.sdk.MobileAd
import com.zenrerio.pegasus.mobile.store.AdType as StoreAdType
import core.AdLogger
import app.zendezo.download.LoadState
import core.SdkEnv
import app.ads.AdRequestCallback
import headers.RequestHeaders
import listener.AdLoadListener
import net.ApiClient
import net.ApiRequest
import selfdsp.SelfDspAdInfo
import selfdsp.SelfDspNativeAd
import stats.StatsReporter
import task.LoadCallbackTask
import app.webbridge.DateRange
import util.MainThread
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

internal class BatchAdLoader(val context: Context?, val request: AdRequest, val statsReporter: StatsReporter?){

    var useFallback = false

    var loadListener: AdLoadListener? = null

    var cancelToken: androidx.core.content.res.a_2? = null

    var startTime: Long = 0L
    var requestStartTime: Long = 0
    var lastUpdateTime: Long = 0

    val loadState = AtomicReference(LoadState.UnStart)

    val skippedList = ArrayList<BYAdEntity>()

    val adList = ArrayList<BaseAdInfo>()

    val waitingList = ArrayList<BaseAd>()

    var currentIndex = -1

    val supportedAdTypes = ArrayList<AdType>()

    var adCountLimit = 1

    val successAds = ArrayList<BYAdEntity>()

    val biddingAds = ArrayList<BYAdEntity>()
    val waitingIndex = AtomicInteger(0)
    val startFlag = AtomicBoolean(false)
    val waitingFlag = AtomicBoolean(false)
    val exhaustedFlag = AtomicBoolean(false)

    val pendingBidLoads = ArrayList<AllianceAd>()
    val loadingAds = ArrayList<BaseAdInfo>()


    val loadTimer = DateRange()

    val bidCallback by lazy(LoaderListenerFactory(this, 3))
    val loadCallback by lazy(LoaderListenerFactory(this, 2))

    fun tryStart() {
        while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.Loading)) {
            if (startFlag.compareAndSet(false, true)) {
                if (adList.size > 0) {
                    // 已获取到成功广告 且 已到达广告位个数 且第一个广告比成功的广告价格低
                    if (biddingAds.isNotEmpty()) {
                        biddingAds.sortWith(androidx.compose.ui.node.a_2(this, 2))
                        if (biddingAds.size >= adCountLimit) {
                            val firstAdInfo = adList[0]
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
                if (index < adList.size - 1 || loadingAds.isNotEmpty()) {
                    MainThread.postDelayed(ad.timeout.toLong(), LoadCallbackTask(1, loadTimeoutFlag, this))
                }
                AdLogger.logger.log(2, "try start load $ad at $index")
                val parameter = LoadAttempt(ad, index, this, loadTimeoutFlag)
                while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.Loading)) {
                    if (isAllianceAd) {
                        startBidLoad(ad as AllianceAd, LoadStepCallback(parameter, 0))
                        return
                    }
                    if (ad is SelfDspAdInfo) {
                        val caller = LoadStepCallback(parameter, 1)
                        val result = runCatching {
                            val timeout = loadTimer.endMillis - (System.currentTimeMillis() - loadTimer.startMillis)
                            if (timeout <= 0L) throw Exception("load $ad fail: left time ${timeout}ms")
                            // pick the first supported ad type, falling back to a native feed ad
                            val nativeAd: BaseAd? = when {
                                supportedAdTypes.contains(AdType.SplashAd) -> {
                                    ad.adType = AdType.SplashAd
                                    SelfDspNativeAd(context, request, ad).convertTo(context, AdType.SplashAd)
                                }
                                supportedAdTypes.contains(AdType.NativeInterstitialAd) -> {
                                    ad.adType = AdType.NativeInterstitialAd
                                    SelfDspNativeAd(context, request, ad).convertTo(context, AdType.NativeInterstitialAd)
                                }
                                supportedAdTypes.contains(AdType.RewardAd) -> {
                                    ad.adType = AdType.RewardAd
                                    SelfDspNativeAd(context, request, ad).convertTo(context, AdType.RewardAd)
                                }
                                supportedAdTypes.contains(AdType.BannerAd) -> {
                                    ad.adType = AdType.BannerAd
                                    SelfDspNativeAd(context, request, ad).convertTo(context, AdType.BannerAd)
                                }
                                else -> {
                                    ad.adType = AdType.NativeFeedAd
                                    SelfDspNativeAd(context, request, ad)
                                }
                            }
                            nativeAd?.let { it.load(timeout, HistoryLambdas(3, caller, it)) }
                        }
                        val exception = result.exceptionOrNull()
                        if (exception != null) caller.invoke(Result.failure(exception))
                    }
                    return
                } else if (loadState.get() != LoadState.Loading) return
            }
            return
        } else if (loadState.get() != LoadState.Loading) return
    }

fun onLoadFail(error: AdFailException) {
    while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.LoadFail)) {
        MainThread.post(LoadCallbackTask(2, this, error))
        cancelToken?.let(MainThread::remove)
        return
    } else if (loadState.get() != LoadState.Loading) return
}

fun loadBidding(ad: AllianceAd) {
    while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.Loading)) {
        if (AllianceRegistry.isInitDone(ad.promotion)) {
            AdLogger.logger.log(2, "try start load bidding $ad")
            startBidLoad(ad, HistoryLambdas(2, this, ad))
        } else {
            pendingBidLoads.add(ad)
            AllianceRegistry.addInitListener(ad.promotion, loadCallback)
        }
        return
    } else if (loadState.get() != LoadState.Loading) return
}

    fun startBidLoad(ad: AllianceAd, callback: (Result<BaseAd>) -> Unit) {
        val load = runCatching {
            val timeout = loadTimer.endMillis - (System.currentTimeMillis() - loadTimer.startMillis)
            if (timeout > 0) AllianceRegistry.createAd(context, ad).also { load ->
                load.load(timeout, HistoryLambdas(callback, load))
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
    if (loadState.get() !== LoadState.Loading) return
    if (!useFallback) {
        onLoadFail(exception)
        return
    }
    val typeForResult = supportedAdTypes.firstOrNull()
    if (typeForResult == null) {
        onLoadFail(exception)
        return
    }
    val callback = HistoryLambdas(4, this, exception)
    if (!StatsEnabled.enabled) {
        MainThread.post(LoadCallbackTask(7, callback, null))
        return
    }
    val storeAdType = when (typeForResult) {
        AdType.FullScreenVideoInterstitialAd, AdType.InterstitialAd, AdType.BannerAd, AdType.NativeInterstitialAd, AdType.RewardAd -> null
        AdType.NativeFeedAd, AdType.FeedAd -> StoreAdType.FeedAd
        AdType.SplashAd -> StoreAdType.SplashAd
    }
    if (storeAdType == null) MainThread.post(LoadCallbackTask(7, callback, null))
    else MobileAd.getInstance().getAdInfo(context, arrayListOf(storeAdType, StoreAdType.None), AdRequestCallback(context, request, typeForResult, callback))
}

    fun requestAds() {
        requestStartTime = System.currentTimeMillis()
        val handler = AdResponseHandler(this, 0)
        val callTime = System.currentTimeMillis()
        val appContext = SdkEnv.getContext() ?: return
        val apiRequest = ApiRequest(request.placementId, ApiClient.baseUrl + "getAds", AdResponse::class.java)
        apiRequest.addParams(HistoryLambdas(0, appContext, request))
        apiRequest.tag = request
        apiRequest.headers = RequestHeaders.create()
        apiRequest.encrypted = true
        val sendTime = System.currentTimeMillis()
        ApiClient.enqueue(apiRequest, AdResponseCallback(sendTime, request, handler, callTime))
    }

    fun mergeAds() {
        while (true) if (loadState.compareAndSet(LoadState.Loading, LoadState.Loading)) {
            if (successAds.isEmpty() && biddingAds.isEmpty()) {
                onLoadError(AdFailSource.NoAdResponse, Exception("no ad for $request"))
                return
            }
            if (successAds.size < adCountLimit && biddingAds.size + successAds.size > adCountLimit) {
                // trim the bidding ads so the total fits the slot count
                val removeCount = biddingAds.size + successAds.size - adCountLimit
                biddingAds.sortWith(androidx.compose.ui.node.a_2(this, 3))
                for (index in biddingAds.size - 1 downTo biddingAds.size - removeCount) biddingAds.removeAt(index)
            }
            successAds.addAll(biddingAds)
            successAds.sortWith(androidx.compose.ui.node.a_2(this, 4))
            notifySuccess()
            return
        } else if (loadState.get() != LoadState.Loading) return
    }

    fun notifySuccess() {
        while(true) if (loadState.compareAndSet(LoadState.Loading, LoadState.LoadSuccess)) {
            val adsToSend = successAds.toList()
            AdLogger.logger.log(2, "load $request success: " + adsToSend.joinToString(", ", transform = AdPriceFormatter.INSTANCE))
            MainThread.post(LoadCallbackTask(3, this, adsToSend))
            cancelToken?.let(MainThread::remove)
            return
        } else if (loadState.get() != LoadState.Loading) return
    }

    companion object {
        @JvmStatic
        fun getEcpm(entity: BYAdEntity): Int {
            if (entity.biddingEcpm > 0) return entity.biddingEcpm
            val adInfo = entity.adInfo as? BaseAdInfo ?: return 0
            return adInfo.predictPrice
        }
    }

}
