/*
 * Holds the load and show lifecycle shared by all ad kinds. load2 moves loadState from UnStart to
 * Loading and arms a timeout of at most 10 seconds. The subclass later reports through loadFail or
 * dispatchLoadResult, which settle the state once and post the caller's callback to the main
 * thread. showAd moves exposeState from UnExpose to Exposing and calls showInternal, after which
 * at most one of dispatchExpose or dispatchShowFail wins the Exposing state and notifies
 * presentListener. All state sits in atomics changed by compare-and-set, so repeated or racing
 * reports after the first are ignored.
 */
package app.ad

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.KeyEvent
import app.zendezo.js.JsAction
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.ads.AllianceRegistry
import app.ads.BaseAdInfo
import app.zendezo.download.AdLogHolder
import app.zendezo.download.ExposeResult
import app.zendezo.download.LoadState
import app.ads.AdSdk
import app.ads.bindChanceId
import app.zendezo.thread.MainThread
import com.pellaren.sdk.zendezo.api.AdFailException
import com.pellaren.sdk.zendezo.api.BYAdEntity
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYAdInfo
import com.pellaren.sdk.zendezo.api.BYFeedAd
import com.pellaren.sdk.zendezo.api.LoadAdFailException
import com.pellaren.sdk.zendezo.api.OnBYAdPresentEventListener
import com.pellaren.sdk.zendezo.api.OnBYRewardAdEventListener
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Subclasses supply startLoadTimer and showInternal, then report back through loadFail,
 * dispatchLoadResult, expose, showFail and onRewardVerify. The context is held only weakly, so
 * context can return null once it is collected.
 */
abstract class BaseAd(
    context: Context,
    @JvmField val adInfo: BaseAdInfo,
) : BYAdEntity {

    /**
     * Goes UnStart to Loading in load2, then to LoadSuccess or LoadFail in dispatchLoadResult;
     * nothing in this class resets it, so an instance loads at most once.
     */
    val loadState = AtomicReference(LoadState.UnStart)
    val contextRef = WeakReference(context)
    val released = AtomicBoolean(false)
    /**
     * Goes UnExpose to Exposing in showAd, then to Exposed in dispatchExpose or ExposeFail in
     * dispatchShowFail; showAd resets it to UnExpose only when the ad was not loaded yet.
     */
    val exposeState = AtomicReference(ExposeState.UnExpose)
    /**
     * Makes dispatchReward reach the listener at most once, even if onRewardVerify fires
     * repeatedly.
     */
    val rewarded = AtomicBoolean(false)
    /**
     * Set by dispatchExpose and toggled by onVisibilityChanged, so onResumeAd and onPauseAd
     * alternate and never run twice in a row.
     */
    val resumed = AtomicBoolean(false)

    /**
     * Holds the show target passed to showAd weakly, so the ad does not keep that container or
     * activity alive.
     */
    var callbackRef: WeakReference<Any?> = WeakReference(null)
    /**
     * Created on the first successful showInternal and reused; PresentEventNotifier removes it
     * when onAdShow is sent, otherwise it calls showFail after 10 seconds.
     */
    var exposeTimeout: Runnable? = null
    /**
     * Start time of the last showAd call; dispatchExpose and dispatchShowFail subtract it to
     * report how long the show took.
     */
    var exposeTimeMs: Long = 0
    /**
     * Set by load2; dispatchLoadResult does nothing while it is null, so a result reported before
     * load2 is dropped.
     */
    var loadCallback: ((AdFailException?) -> Unit)? = null

    var loadTimeoutTask: TimeoutTask? = null

    var presentListener: OnBYAdPresentEventListener? = null

    /**
     * For non-feed ads, a show is refused once the ad is Exposed or ExposeFail, so each instance
     * is shown at most once.
     */
    fun showAd(callback: KeyEvent.Callback?, evenListener: OnBYAdPresentEventListener) {
        exposeTimeMs = System.currentTimeMillis()
        val state = exposeState
        if (this is BYFeedAd) {
            // Feed ads skip the already-exposed checks and are shown whenever loaded
            while (!state.compareAndSet(ExposeState.UnExpose, ExposeState.Exposing) && state.get() == ExposeState.UnExpose) {
            }
            if (isLoaded()) {
                presentListener = evenListener
                callbackRef = WeakReference(callback)
                showInternal(callback)
            }
            return
        }
        when (state.get()) {
            ExposeState.Exposed -> {
                AdLogHolder.logger.w("try show ${getAdInfoBase()} fail, already exposed")
            }
            ExposeState.ExposeFail -> {
                AdLogHolder.logger.w("try show ${getAdInfoBase()} fail, already show fail")
            }
            else -> {
                // Only one concurrent caller can move UnExpose to Exposing; a caller that finds
                // Exposing, Exposed or ExposeFail instead leaves without showing.
                while (true) {
                    if (state.compareAndSet(ExposeState.UnExpose, ExposeState.Exposing)) {
                        if (isLoaded()) {
                            presentListener = evenListener
                            callbackRef = WeakReference(callback)
                            if (showInternal(callback)) {
                                // The 10-second show timeout is armed only when showInternal
                                // returns true; if onAdShow is not sent in time, showFail moves
                                // Exposing to ExposeFail.
                                if (exposeTimeout == null) {
                                    exposeTimeout = Runnable { showFail(100000019, "显示广告超时") }
                                }
                                exposeTimeout?.let { switch ->
                                    MainThread.postDelayed(switch, 10_000L)
                                }
                            }
                        } else {
                            // Not loaded yet, so the state goes back to UnExpose and a later
                            // showAd call can try again.
                            state.set(ExposeState.UnExpose)
                        }
                        break
                    }
                    if (state.get() != ExposeState.UnExpose) {
                        break
                    }
                }
            }
        }
    }

    abstract fun startLoadTimer(timeoutMs: Long)

    abstract fun showInternal(target: Any?): Boolean

    open fun onDestroy() {
    }

    open fun getAdInfoBase(): BaseAdInfo = adInfo

    val context: Context? get() = contextRef.get()

    fun isLoaded(): Boolean = loadState.get() == LoadState.LoadSuccess

    override fun getAdInfo(): BYAdInfo = getAdInfoBase()

    /**
     * A positive bidding price wins: bidding 350 returns 350, bidding 0 falls back to
     * predictPrice.
     */
    final override fun getPredictEcpm(): Int {
        val bidding = getBiddingEcpm()
        return if (bidding > 0) bidding else getAdInfoBase().predictPrice
    }

    /**
     * When true, load, click, expose, show-fail and load-result handling skip the calls they make
     * on the ad info.
     */
    open fun shouldSkipResourceLoad(): Boolean = false

    /**
     * Only the call that moves UnStart to Loading does anything; later calls leave the callback
     * and timer untouched.
     */
    fun load2(timeoutMs: Long, callback: ((AdFailException?) -> Unit)?) {
        val state = loadState
        while (true) {
            if (state.compareAndSet(LoadState.UnStart, LoadState.Loading)) {
                AdLogHolder.logger.log(Log.VERBOSE, "start load ${getAdInfoBase()}")
                loadCallback = callback
                if (!shouldSkipResourceLoad()) {
                    getAdInfoBase().show()
                }

                val baseInfo = getAdInfoBase()
                // If this ad's third-party SDK still appears in AllianceRegistry.initializingSdks
                // by promotion type, the load fails at once with code 100000023 and no timer
                // starts.
                val adInfo = (baseInfo as? AllianceAd)?.thirdType
                if (adInfo != null) {
                    val value = adInfo.promotion
                    var found: Any? = null
                    for (item in AllianceRegistry.initializingSdks) {
                        if (item.promotionType() == value) {
                            found = item
                            break
                        }
                    }
                    if (found != null) {
                        loadFail(100000023, "sdk正在初始化")
                        return
                    }
                }

                // The timeout is capped at 10 seconds: 30000 becomes 10000, 5000 stays 5000. The
                // same value goes to startLoadTimer and the TimeoutTask.
                var effectiveTimeout = timeoutMs
                if (timeoutMs > 10_000L) {
                    effectiveTimeout = 10_000L
                }
                startLoadTimer(effectiveTimeout)
                // When the task runs after the load has finished, dispatchLoadResult finds the
                // state no longer Loading and ignores it.
                if (loadTimeoutTask == null) {
                    loadTimeoutTask = TimeoutTask(this, effectiveTimeout)
                }
                loadTimeoutTask?.let { timeout ->
                    MainThread.postDelayed(timeout, effectiveTimeout)
                }
                break
            }
            if (state.get() != LoadState.UnStart) {
                break
            }
        }
    }

    fun clickAd() {
        dispatchClick(null, true)
    }

    /**
     * With checkLoaded false the click is always forwarded; with true it needs AdSdk to allow
     * notifyAdClick. The click reaches the listener as onAdClick on the main thread.
     */
    fun dispatchClick(action: JsAction?, checkLoaded: Boolean) {
        if (!checkLoaded || AdSdk.isAllowed("notifyAdClick")) {
            if (checkLoaded && !shouldSkipResourceLoad()) {
                val adInfoBase = getAdInfoBase()
                adInfoBase.bindListener(action)
            }
            MainThread.runOnMain(PresentEventNotifier(this, 0))
        }
    }

    fun expose() {
        dispatchExpose(null, true)
    }

    /**
     * Succeeds only from Exposing, so an expose before showAd, after a show failure or a second
     * time is ignored. The onAdShow it posts also cancels the show timeout.
     */
    fun dispatchExpose(rect: Rect?, checkLoaded: Boolean) {
        val state = exposeState
        while (true) {
            if (state.compareAndSet(ExposeState.Exposing, ExposeState.Exposed)) {
                if (checkLoaded && !shouldSkipResourceLoad()) {
                    val elapsed = System.currentTimeMillis() - exposeTimeMs
                    val result = ExposeResult(true, rect, elapsed)
                    // Reports the elapsed show time: showAd at 1000 ms and exposure at 1800 ms
                    // gives 800 ms.
                    getAdInfoBase().onError(result, null)
                }
                resumed.set(true)
                MainThread.runOnMain(PresentEventNotifier(this, 1))
                break
            }
            if (state.get() != ExposeState.Exposing) {
                break
            }
        }
    }

    fun showFail(code: Int, msg: String?) {
        val message = "show ${getAdInfoBase()} fail, code: $code, msg: ${msg ?: ""}"
        dispatchShowFail(true, BYAdError(code, message))
    }

    /**
     * Competes with dispatchExpose for the Exposing state; whichever wins first decides, so a
     * timeout after a real exposure, or an exposure after a timeout, is dropped.
     */
    fun dispatchShowFail(checkLoaded: Boolean, error: BYAdError) {
        val state = exposeState
        while (true) {
            if (state.compareAndSet(ExposeState.Exposing, ExposeState.ExposeFail)) {
                if (checkLoaded && !shouldSkipResourceLoad()) {
                    val elapsed = System.currentTimeMillis() - exposeTimeMs
                    val result = ExposeResult(false, null, elapsed)
                    getAdInfoBase().onError(result, error)
                }
                MainThread.runOnMain { presentListener?.onAdShowFail(error) }
                break
            }
            if (state.get() != ExposeState.Exposing) {
                break
            }
        }
    }

    open fun onRewardVerify(verified: Boolean) {
        dispatchReward(verified)
    }

    fun dispatchReward(verified: Boolean) {
        if (rewarded.compareAndSet(false, true)) {
            val listener = presentListener as? OnBYRewardAdEventListener
            if (listener != null) {
                MainThread.runOnMain { listener.onRewardVerify(verified) }
            }
        }
    }

    open fun onResumeAd() {
    }

    open fun onPauseAd() {
    }

    /**
     * Ignored unless the ad is not released, loaded and already exposed; the resumed flag turns
     * repeated events of the same kind into a single resume or pause.
     */
    fun onVisibilityChanged(visible: Boolean) {
        if (!released.get() && isLoaded() && exposeState.get() == ExposeState.Exposed) {
            val flag = resumed
            if (visible) {
                if (flag.compareAndSet(false, true)) {
                    AdLogHolder.logger.log(Log.VERBOSE, "${this::class.java.name} onResume: ${getAdInfoBase()}")
                    onResumeAd()
                }
            } else if (flag.compareAndSet(true, false)) {
                AdLogHolder.logger.log(Log.VERBOSE, "${this::class.java.name} onPause: ${getAdInfoBase()}")
                onPauseAd()
            }
        }
    }

    /**
     * A null error means success. Only the call that moves Loading to the final state reports, so
     * a TimeoutTask running after success returns at once. The callback is cleared and the timeout
     * removed on the main thread after the callback runs.
     */
    fun dispatchLoadResult(error: AdFailException?) {
        val value = loadCallback
        if (value != null) {
            val expected = if (error == null) LoadState.LoadSuccess else LoadState.LoadFail
            val target = loadState
            while (true) {
                if (target.compareAndSet(LoadState.Loading, expected)) {
                    if (!shouldSkipResourceLoad()) {
                        getAdInfoBase().onFail(error, getBiddingEcpm())
                    }
                    // After a failed load the present listener is dropped, so it gets no further
                    // events.
                    if (expected == LoadState.LoadFail) {
                        presentListener = null
                    }
                    MainThread.post {
                        value(error)
                        loadCallback = null
                        loadTimeoutTask?.let(MainThread::removeCallbacks)
                    }
                    return
                }
                if (target.get() != LoadState.Loading) {
                    return
                }
            }
        }
    }

    /**
     * onDestroy runs at most once, and afterwards onVisibilityChanged ignores visibility events.
     */
    override fun release() {
        if (released.compareAndSet(false, true)) {
            onDestroy()
        }
    }

    /**
     * A null message becomes empty. The failure goes through dispatchLoadResult, so it counts only
     * while a load is in progress and a callback is set.
     */
    fun loadFail(code: Int, msg: String?) {
        dispatchLoadResult(LoadAdFailException(getAdInfoBase(), code, msg ?: ""))
    }

    fun loadFailWith(code: AdErrorCode) {
        loadFail(code.code, code.message)
    }

    final override fun setChanceId(value: String) {
        bindChanceId(value)
    }
}
