/*
 * A FrameLayout that loads a banner ad for a placement id, shows it inside itself and reloads it
 * on a timer, reporting events to a BYBannerListener. load() starts a chain: a successful load
 * shows the ad if the view counts as visible, and each show or failure schedules the next load
 * through startRefresh. If the timer fires while the view is hidden, needLoad holds the load back
 * until onResume, which onVisibilityAggregated calls whenever visibility changes. Three
 * AtomicBoolean flags route the first load result, first show and first show failure to the plain
 * listener callbacks, and later ones to the auto-refresh callbacks.
 */
package com.pellaren.sdk.zendezo.widgets.bannerad

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.pellaren.sdk.zendezo.api.BYAdError
import com.pellaren.sdk.zendezo.api.BYBannerAd
import com.pellaren.sdk.zendezo.api.BYBannerAdLoadParameters
import com.pellaren.sdk.zendezo.api.BYBannerAdLoader
import com.pellaren.sdk.zendezo.api.OnBYBannerAdEventListener
import com.pellaren.sdk.zendezo.api.OnLoadBYBannerAdCompleteListener
import app.zendezo.download.AdLogHolder
import android.graphics.Rect
import java.util.concurrent.atomic.AtomicBoolean

@Keep
class BYBannerView : FrameLayout, OnLoadBYBannerAdCompleteListener, OnBYBannerAdEventListener {
    private var bannerListener: BYBannerListener? = null

    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = GlobalLayoutListener(this)

    private var refreshRunnable: Runnable? = null

    /**
     * Set when a refresh fires while the banner is not visible. onResume clears it and then
     * performs the deferred load.
     */
    private var needLoad = false
    private var isResume = false
    /**
     * Refresh interval in seconds. startRefresh clamps it to 10..180 in place, and a value of 0 or
     * less turns refresh off.
     */
    private var refreshTime: Long = 15

    private var bannerAd: BYBannerAd? = null
    private var bannerAdLoader: BYBannerAdLoader? = null
    private val firstLoadAdState = AtomicBoolean(false)
    private val firstAdShow = AtomicBoolean(false)
    private val firstAdShowFail = AtomicBoolean(false)

    @JvmField
    var lastShowState = false
    /**
     * False when a loaded ad was kept back because the view was not visible. onResume then shows
     * that ad instead of loading a new one.
     */
    private var isContainerVisiable = true

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    fun onPause() {
        isResume = false
        bannerAd?.onPause()
    }

    fun onResume() {
        isResume = true
        bannerAd?.onResume()
        // Shows an ad that arrived while hidden, once the view counts as visible. That means it is
        // shown but has no measured height yet, or some part of it is on screen.
        if (!isContainerVisiable && bannerAd != null && ((this.isShown && measuredHeight <= 0) || isBannerShown())) {
            isContainerVisiable = true
            bannerAd?.show(this, this)
        } else {
            if (needLoad) {
                needLoad = false
                stopRefresh()
                loadBannerAd()
            }
        }
    }

    private fun startRefresh() {
        if (refreshTime <= 0) {
            return
        }
        // Example: 5 becomes 10 and 300 becomes 180, so the delay posted below is 10000 or 180000
        // ms.
        if (refreshTime < 10) {
            refreshTime = 10
        } else if (refreshTime > 180) {
            refreshTime = 180
        }
        // The same Runnable is reused for every post, so removing the pending one first keeps at
        // most one refresh queued.
        stopRefresh()
        if (refreshRunnable == null) {
            refreshRunnable = Runnable {
                if ((isShown && measuredHeight <= 0 && isResume) || isBannerShown()) {
                    loadBannerAd()
                } else {
                    // 暂不可见，等下次恢复时再加载
                    needLoad = true
                }
            }
        }
        postDelayed(refreshRunnable, refreshTime * 1000)
    }

    private fun stopRefresh() {
        removeCallbacks(refreshRunnable)
    }

    fun load() {
        stopRefresh()
        loadBannerAd()
    }

    private var placementId: String? = null

    fun setPlacementId(placementId: String) {
        this.placementId = placementId
    }

    /**
     * Builds a fresh loader on every call, and the result comes back to onLoadAdSuccess or
     * onLoadAdFail. With no placement id nothing is loaded and no refresh is scheduled, so the
     * refresh chain stops here.
     */
    private fun loadBannerAd() {
        val pid = placementId
        if (pid.isNullOrEmpty()) {
            AdLogHolder.logger.log(Log.VERBOSE, "loadBannerAd placementId is null")
        } else {
            val parameters = BYBannerAdLoadParameters.Builder(pid).build()
            bannerAdLoader = BYBannerAdLoader(parameters)
            bannerAdLoader?.load(context, this)
        }
    }

    /**
     * 设置广告行为监听器
     */
    fun setBannerAdListener(bannerListener: BYBannerListener) {
        this.bannerListener = bannerListener
    }

    /**
     * 释放资源
     */
    fun release() {
        // The timer is stopped before the ad is dropped, so a queued refresh is removed. The
        // parent ViewGroup also loses all its children, not only this view.
        stopRefresh()
        removeAllViews()
        (parent as? ViewGroup)?.removeAllViews()
        bannerAdLoader = null
        bannerListener = null
        bannerAd?.release()
        bannerAd = null
    }

    /**
     * 加载广告成功回调
     */
    override fun onLoadAdSuccess(ad: BYBannerAd) {
        // The old ad is released only when a different object replaces it, so a loader returning
        // the same instance keeps it alive.
        val previousAd = bannerAd
        bannerAd = ad
        if (previousAd != null && previousAd !== ad) {
            previousAd.release()
        }
        // firstLoadAdState is shared with onLoadAdFail, so only the very first load outcome
        // reaches onLoadAdSuccess or onLoadAdFail. Later successes notify nothing here; the show
        // callbacks report them instead.
        if (firstLoadAdState.compareAndSet(false, true)) {
            bannerListener?.onLoadAdSuccess()
        }
        if ((this.isShown && measuredHeight <= 0) || isBannerShown()) {
            isContainerVisiable = true
            ad.show(this, this)
        } else {
            isContainerVisiable = false
        }
    }

    /**
     * 加载广告失败
     */
    override fun onLoadAdFail(error: BYAdError) {
        if (firstLoadAdState.compareAndSet(false, true)) {
            bannerListener?.onLoadAdFail(error)
        } else {
            bannerListener?.onBannerAutoRefreshFail(error)
        }
        // A failed load still schedules the next attempt after refreshTime seconds.
        startRefresh()
    }

    override fun onAdClick() {
        bannerListener?.onAdClick()
    }

    override fun onAdShow() {
        if (firstAdShow.compareAndSet(false, true)) {
            bannerListener?.onAdShow()
        } else {
            bannerListener?.onBannerAutoRefreshed()
        }
        // Each show restarts the timer, and that is what drives the periodic reload.
        startRefresh()
    }

    override fun onAdShowFail(error: BYAdError) {
        if (firstAdShowFail.compareAndSet(false, true)) {
            bannerListener?.onAdShowFail(error)
        } else {
            bannerListener?.onBannerAutoRefreshFail(error)
        }
        startRefresh()
    }

    override fun onAdClose() {
        // Closing stops refreshing. Nothing restarts it until load() is called or another ad
        // callback schedules it.
        stopRefresh()
        removeAllViews()
        bannerListener?.onAdClose()
    }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    /**
     * Visibility of this view together with its ancestors drives the same pause and resume path
     * that a host can call directly.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            onResume()
        } else {
            onPause()
        }
    }

    /**
     * The layout listener is added on attach and removed on detach, so it is registered once per
     * attachment.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun isBannerShown(): Boolean {
        if (!this.isShown) {
            return false
        }
        // True when any part of the view lies within the visible area of the window.
        return getGlobalVisibleRect(Rect())
    }
}
