/*
 * Handles a BatchAdLoader's ad-request outcome and later per-promotion events, selected by kind.
 * Kind 0 takes the request Result and filters the response's ads by supported type and per-type
 * parameters. It then splits them into a bidding list and a waterfall list sorted by descending
 * predicted price. Next it either starts every bidding load and schedules the waterfall one second
 * later, or loads the waterfall from index 0. Kinds 1 and 2 take a promotion string: kind 1
 * re-runs matching bidding loads, and kind 2 puts matching in-flight loads back into the
 * waterfall. All state lives on the loader, so this handler only reads and changes its lists,
 * flags and counters.
 */
package app.ads

import android.util.Log
import com.pellaren.sdk.zendezo.ad.selfdsp.SelfDspAd
import app.zendezo.download.AdLogHolder
import app.zendezo.download.LoadState
import app.zendezo.thread.MainThread
import com.pellaren.sdk.zendezo.ad.AdResponse
import com.pellaren.sdk.zendezo.ad.AdType
import com.pellaren.sdk.zendezo.api.AdFailException

class AdResponseHandler(
    val loader: BatchAdLoader,
    val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * p1 is cast by kind: a Result<AdResponse> for kind 0 and a promotion String otherwise; any
     * other type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as Result<AdResponse>
                result.onSuccess { response ->
                    loader.requestStartTime = System.currentTimeMillis() - loader.requestStartTime
                    loader.run {
                        val invalidList = skippedList
                        val request = request
                        val biddingList = waitingList
                        val waitList = adList
                        val supportTypes = supportedAdTypes
                        // compareAndSet(Loading, Loading) succeeds only while the state is
                        // Loading, and that pass always ends in a break. A failed check breaks too
                        // unless the state reads Loading again, so a load that has moved on
                        // discards the response.
                        while (true) {
                            if (loadState.compareAndSet(LoadState.Loading, LoadState.Loading)) {
                                lastUpdateTime = System.currentTimeMillis()
                                AdLogHolder.logger.log(Log.VERBOSE, "$request response: $response")
                                useFallback = response.isBackendAdEnable
                                // Without multiCache the limit is 1. With it, feedAdNum is used
                                // when it is at least 1, so feedAdNum 3 gives 3 and 0 or a
                                // negative value gives 1.
                                adCountLimit = if (request.multiCache) response.feedAdNum.takeIf { it >= 1 } ?: 1 else 1
                                val validList = ArrayList<BaseAdInfo>()
                                for (ad in response.adList) {
                                    when (ad) {
                                        is AllianceAd -> {
                                            // An alliance ad whose third-party type is missing,
                                            // unparsed or not among the loader's supported types
                                            // is reported and dropped.
                                            val sid = ad.thirdType?.adType
                                            if (sid == null || sid !in supportTypes) {
                                                AdDeviceInfo.reportInvalidAdType(ad, supportTypes)
                                                continue
                                            }
                                            // Only native interstitial ads get extra checks. A
                                            // non-positive intclsz percent fails with the
                                            // close-button-scale error. Otherwise the ad passes
                                            // when expressRender is 1 or both intWidth and
                                            // intHeight are positive, and fails with the
                                            // size-scale error if not.
                                            val error = when (sid) {
                                                AdType.NativeInterstitialAd -> {
                                                    if (ad.getPercentValue("intclsz") <= 0f) {
                                                        AdErrorCode.InvalidNativeInterstitialAdOptimizeParameterCloseButtonScale
                                                    } else if (ad.optIntValue(0, "expressRender") == 1 || (!(ad.getPercentValue("intWidth") <= 0f) && !(ad.getPercentValue("intHeight") <= 0f))) {
                                                        null
                                                    } else AdErrorCode.InvalidNativeInterstitialAdOptimizeParameterSizeScale
                                                }
                                                else -> null
                                            }
                                            if (error != null) {
                                                // A rejected ad is told of its own failure, with its
                                                // ext JSON in the message, and is left out of the
                                                // valid list.
                                                ad.onFail(
                                                    AdFailException(
                                                        error,
                                                        "invalid ad info: " + ad.extObject.json.toString(),
                                                        null
                                                    ),
                                                    0
                                                )
                                                continue
                                            }
                                            validList.add(ad)
                                        }
                                        is SelfDspAd -> {
                                            // A self-DSP ad is kept when at least one of the
                                            // splash, feed, interstitial or reward types is
                                            // supported.
                                            if (AdType.SplashAd !in supportTypes &&
                                                AdType.NativeFeedAd !in supportTypes &&
                                                AdType.NativeInterstitialAd !in supportTypes &&
                                                AdType.RewardAd !in supportTypes
                                            ) {
                                                AdDeviceInfo.reportInvalidAdType(ad, supportTypes)
                                                continue
                                            }
                                            validList.add(ad)
                                        }
                                    }
                                }
                                AdLogHolder.logger.log(Log.VERBOSE, "valid ads: " + validList.joinToString(",", "[", "]"))
                                // An empty filtered list ends the request with AdListEmpty, and
                                // nothing is queued.
                                if (validList.isEmpty()) {
                                    onLoadError(AdLoadError.AdListEmpty, null)
                                    break
                                }
                                // count is taken after the append, so every entry of skippedList
                                // is routed below, including any it held before this response.
                                invalidList.addAll(validList)
                                val count = invalidList.size
                                var position = 0
                                while (position < count) {
                                    val value = invalidList[position]
                                    position++
                                    when (value) {
                                        is AllianceAd -> {
                                            // allianceType 2 marks a bidding ad; general alliance
                                            // ads and all self-DSP ads go to the waterfall in
                                            // adList.
                                            if (value.allianceType == 2) biddingList.add(value) else waitList.add(value)
                                        }
                                        is SelfDspAd -> waitList.add(value)
                                    }
                                }
                                // The waterfall is tried highest predicted price first.
                                waitList.sortByDescending { it.predictPrice }
                                // With bidding ads, each one starts its bidding load now, and any
                                // waterfall begins through tryStart one second later on the main
                                // thread. Without them, the waterfall starts directly at index 0.
                                if (biddingList.size > 0) {
                                    val biddingCount = biddingList.size
                                    var biddingPosition = 0
                                    while (biddingPosition < biddingCount) {
                                        val value = biddingList[biddingPosition]
                                        biddingPosition++
                                        loadBidding(value as AllianceAd)
                                    }
                                    if (waitList.size > 0) {
                                        MainThread.postDelayed(AdLoadAction(this, 1), 1000L)
                                    }
                                } else {
                                    loadAt(0, true)
                                }
                                break
                            }
                            if (loadState.get() != LoadState.Loading) break
                        }
                    }
                }
                // A failed request reports RequestAdsFail with its cause; only one of the success
                // and failure branches runs for a given Result.
                result.exceptionOrNull()?.also {
                    loader.onLoadError(AdLoadError.RequestAdsFail, it)
                }
            }
            1 -> {
                val promotion = p1 as String
                val pendingLoads = loader.pendingBidLoads
                // Entries must be AllianceAd or the cast throws. Matches are removed before being
                // reloaded, so each is restarted once per call.
                val matchingAds = pendingLoads.filter { (it as AllianceAd).promotion == promotion }
                if (!matchingAds.isEmpty()) {
                    pendingLoads.removeAll(matchingAds)
                    for (value in matchingAds) {
                        loader.loadBidding(value as AllianceAd)
                    }
                }
            }
            else -> {
                val promotion = p1 as String
                val loadingAds = loader.loadingAds
                val waitList = loader.adList
                // In-flight loads for the promotion are taken off loadingAds and put back into the
                // waterfall after currentIndex.
                val matchingAds = loadingAds.filter { (it as AllianceAd).promotion == promotion }
                if (!matchingAds.isEmpty()) {
                    loadingAds.removeAll(matchingAds)
                    if (loader.currentIndex + 1 < waitList.size) {
                        // Insert each ad into the rest of the waterfall, keeping it ordered by descending predicted price
                        var adPosition = 0
                        val adCount = matchingAds.size
                        while (adPosition < adCount) {
                            // Each ad goes before the first later entry with a strictly lower
                            // price, or at the end. With currentIndex 0 and prices [9, 7, 5], an
                            // ad priced 6 lands at slot 2, giving [9, 7, 6, 5], and one priced 4
                            // is appended. An ad of equal price goes after the existing entry.
                            var slot = loader.currentIndex + 1
                            val size = waitList.size
                            while (slot < size) {
                                if (matchingAds[adPosition].predictPrice > waitList[slot].predictPrice) {
                                    waitList.add(slot, matchingAds[adPosition])
                                    break
                                }
                                if (slot != waitList.size - 1) {
                                    slot++
                                } else {
                                    waitList.add(matchingAds[adPosition])
                                    break
                                }
                            }
                            adPosition++
                        }
                    } else {
                        // When nothing remains after currentIndex, the ads are appended. If
                        // exhaustedFlag was set, it is cleared and loading resumes at the next
                        // index, so a stalled waterfall restarts once rather than on every call.
                        waitList.addAll(matchingAds)
                        if (loader.exhaustedFlag.compareAndSet(true, false)) {
                            loader.loadAt(loader.currentIndex + 1, true)
                        }
                    }
                }
            }
        }
    }
}
