/*
 * Starts one batch ad load and sends the caller only the ads of the wanted class. It first sends a
 * report, then builds a BatchAdLoader with the requested ad types and a result callback. The start
 * steps run only if the loader's state moves from UnStart to Loading. If no ad types were given,
 * it reports an error at once. Otherwise it arms a timeout and requests ads now, or queues the
 * load until SdkInitializer is initialized.
 */
package app.ad

import android.content.Context
import app.ads.AdFailSource
import app.ads.AdLoadAction
import app.ads.AdRequest
import app.ads.BatchAdLoader
import app.ads.SdkInitializer
import app.zendezo.download.LoadState
import app.zendezo.download.ReportUtils
import app.zendezo.thread.MainThread
import com.pellaren.sdk.zendezo.ad.AdType
import com.pellaren.sdk.zendezo.api.AdFailException
import com.pellaren.sdk.zendezo.api.BYAdEntity
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.OnLoadBYAdListCompleteListener

class AdLoader(val request: AdRequest, val adTypes: List<AdType>, val adClass: Class<*>) {

    var listener: OnLoadBYAdListCompleteListener<*>? = null
    var loader: BatchAdLoader? = null

    @Suppress("UNCHECKED_CAST")
    fun load(context: Context, listener: OnLoadBYAdListCompleteListener<*>?, adLoadListener: AdLoadListener?) {
        ReportUtils.sendReport(null, null, request.requestId, 1007, request.adp, null, null, null)
        this.listener = listener
        // On success only ads that are instances of adClass are passed on, so the listener can
        // receive an empty list. A failure is wrapped in BYAdError.
        val loader = BatchAdLoader(context, request) { result ->
            val target = listener as OnLoadBYAdListCompleteListener<BYAdEntity>?
            result.onSuccess { adList -> target?.onLoadAdSuccess(adList.filter(adClass::isInstance)) }
                .onFailure { target?.onLoadAdFail(BYAdError(it as AdFailException)) }
        }.apply {
            supportedAdTypes.addAll(adTypes)
            adLoadListener?.let { this.loadListener = it }
        }
        // The compareAndSet makes sure the timer, timeout and request start at most once for a
        // loader, even if this path is reached again.
        if (loader.loadState.compareAndSet(LoadState.UnStart, LoadState.Loading)) {
            loader.startTime = System.currentTimeMillis()
            // With no ad types, no timer or timeout is set and the load ends at once with
            // MissingExpectAdType.
            if (loader.supportedAdTypes.isEmpty()) {
                loader.onLoadError(AdFailSource.MissingExpectAdType, null)
            } else {
                // 启动定时器
                val timeout = loader.request.timeout
                val timeoutLong = timeout.toLong()
                loader.loadTimer.start(timeoutLong)
                // The same timeout value is used for loadTimer and, in milliseconds, for the
                // main-thread delay. The runnable is kept in cancelToken.
                val timeoutTask = Runnable { loader.onLoadTimeout(timeout) }
                loader.cancelToken = timeoutTask
                MainThread.postDelayed(timeoutTask, timeoutLong)

                // 请求广告
                if (SdkInitializer.initialized.get()) {
                    loader.requestAds()
                } else {
                    // The load is not requested here. It is stored as SdkInitializer.pendingAction
                    // until the SDK reports that it is initialized.
                    SdkInitializer.pendingAction = AdLoadAction(loader, 0)
                }
            }
        }
        // The loader is kept even when the start steps were skipped or ended in an error.
        this.loader = loader
    }
}
