/*
 * Shows a native reward ad with a countdown: the view inflates its layout, puts image or video
 * material into materialView and starts counting once the ad is exposed. Each tick updates the
 * countdown text and restarts countdownHandler with a one-second delay. At zero it dispatches the
 * reward once, shows the close button and hides the countdown. Pause and release drop the pending
 * countdown message and resume schedules a new one, so the remaining seconds carry over. Material
 * failures and video readiness are forwarded to the listeners registered through
 * setOnVideoMaterialListener.
 */
package com.pellaren.sdk.zendezo.widgets.reward

import ads.base.AdViewConfig
import ads.base.BaseNativeAdInfo
import ads.base.EventLogger
import ads.base.MaterialResource
import ads.base.MaterialType
import ads.base.NativeRewardAdView
import ads.base.skipPercent
import app.ads.AdDeviceInfo
import app.ads3.MaterialLifecycle
import app.ads3.MaterialLoadFailListener
import app.ads3.MaterialViewHolder
import app.ads3.SkipPercentController as SkipButtonIgnoreHelper
import app.ads3.VideoMaterialPreparedListener
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.Keep
import app.binding.RewardAdBinding
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import com.velbenia.app.cytelor.R
import utils.setVisible
import utils.setVisibleOrGone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@Keep
class CommonNativeRewardAdView(context: Context, private val nativeAd: AdViewConfig) :
    NativeRewardAdView, MaterialLoadFailListener, VideoMaterialPreparedListener {

    private var onLoadMaterialFailListener: MaterialLoadFailListener? = null
    private var onVideoMaterialPreparedEventListener: VideoMaterialPreparedListener? = null

    private val adInfo get() = nativeAd.adInfo
    /**
     * Skip percent for the close button: adInfo.skipPercent when isOpacityDevEnabled holds for
     * this ad, otherwise 0. It is read only once, in init.
     */
    private val ignoreSkipPercent get() = if (AdDeviceInfo.isOpacityDevEnabled(adInfo)) adInfo.skipPercent else 0

    val binding = RewardAdBinding.bind(LayoutInflater.from(context).inflate(R.layout.byadu_native_reward_ad_view, null, false))
    private val buttonIgnore = SkipButtonIgnoreHelper(binding.closeAdButton)

    /**
     * Seconds left before the reward. Starts at 25 unless setCountDownDurationInSeconds supplies a
     * positive value.
     */
    private var countdownSeconds = 25
    var AD_COUNTDOWN_MESSAGE = 2001

    private val countdownHandler = CountdownHandler(this, Looper.getMainLooper())

    /**
     * Guards onRewarded so that dispatchReward fires at most once per instance.
     */
    private val isRewarded = AtomicBoolean(false)

    override fun getClickViews(): List<View> = listOf<View>(
        binding.materialView
    )

    init {
        binding.countdownText.text = countdownSeconds.toString()
        binding.closeAdButton.setVisible(false)
        binding.closeAdButton.setOnClickListener { onClose() }

        buttonIgnore.setSkipPercent(ignoreSkipPercent)
    }

    override fun getRootView(): ViewGroup {
        return binding.root
    }

    fun getContext(): Context {
        return binding.root.context
    }

    val muteButton: CheckBox
        get() = binding.muteCheckBox

    override fun getCurrentPosition(): Int {
        return binding.materialView.currentPosition
    }

    override fun getDuration(): Int {
        return binding.materialView.duration
    }

    override fun getLifecycleMaterial(): MaterialLifecycle {
        return binding.materialView
    }

    override fun init(nativeAdInfo: BaseNativeAdInfo) {

    }

    private fun onClose() {
        nativeAd.close()
    }

    private fun onRewarded() {
        // compareAndSet lets only the first caller through, so repeated calls at zero cannot
        // dispatch a second reward.
        if (isRewarded.compareAndSet(false, true)) {
            nativeAd.dispatchReward(true)
        }
    }

    /**
     * Example: starting at 25, each call shows the current value and then decrements, so the text
     * reads 25, 24 … 0 and the reward fires on the 26th call. Negative values display as 0.
     */
    fun updateCountdown() {
        binding.countdownText.text = if (countdownSeconds < 0) {
            0.toString()
        } else {
            countdownSeconds.toString()
        }

        if (countdownSeconds <= 0) {
            onRewarded()
            binding.closeAdButton.setVisible(true)
            binding.countdownText.setVisible(false)
            return
        }

        // Reached only while time remains. The zero branch returns first, so no restart is
        // requested once the countdown has ended.
        countdownSeconds--
        countdownHandler.restart(TimeUnit.SECONDS.toMillis(1))
    }

    override fun onShowMaterialFail(error: Throwable) {
        // The failure is dropped if setOnVideoMaterialListener has not been called yet.
        onLoadMaterialFailListener?.onShowMaterialFail(error)
    }

    override fun onVideoMaterialPrepared(videoSize: WidgetSize, isVideoFullScreen: Boolean) {
        onVideoMaterialPreparedEventListener?.onVideoMaterialPrepared(videoSize, isVideoFullScreen)
    }

    fun addMaterialView(materialView: MaterialViewHolder) {
        binding.materialView.addMaterialView(materialView)
    }

    override fun pauseNativeAdView() {
        EventLogger.logPause(this)
        // Removing the pending message stops the countdown but leaves countdownSeconds unchanged.
        countdownHandler.removeMessages(AD_COUNTDOWN_MESSAGE)
    }

    override fun releaseNativeAdView() {
        EventLogger.logRelease(this)
        countdownHandler.removeMessages(AD_COUNTDOWN_MESSAGE)
    }

    override fun resumeNativeAdView() {
        getLifecycleMaterial()?.resumeMaterial()
        // The hasMessages check avoids queuing a second countdown message when one is already
        // pending.
        if (!countdownHandler.hasMessages(AD_COUNTDOWN_MESSAGE)) {
            countdownHandler.restart(TimeUnit.SECONDS.toMillis(1))
        }
    }

    fun setCountDownDurationInSeconds(countdownSeconds: Int) {
        // Zero or negative durations are ignored, and the current value is kept.
        if (countdownSeconds > 0) {
            this.countdownSeconds = countdownSeconds
        }
    }

    override fun setOnVideoMaterialListener(
        preparedEvenListener: VideoMaterialPreparedListener,
        loadMaterialFailListener: MaterialLoadFailListener
    ) {
        onVideoMaterialPreparedEventListener = preparedEvenListener
        onLoadMaterialFailListener = loadMaterialFailListener
    }

    fun toggleCloseButton(on: Boolean) {
        binding.closeAdButton.setVisible(on)
    }

    fun hideAdLogo() {
        binding.logView.setVisibleOrGone(false)
    }

    override fun onAdExposed() {
        updateCountdown()
    }

    /**
     * Logos and layout are updated before the material type is checked, so they change even when
     * this returns false.
     */
    override fun updateAdMaterial(resource: MaterialResource, availableSize: WidgetSize): Boolean {
        binding.logView.update(resource.adLogo, resource.brandLogo)
        val materialView = binding.materialView
        materialView.autoAdjustLayout(availableSize)
        return with(resource.imageInfo) {
            when (type) {
                MaterialType.IMAGE, MaterialType.GIF -> {
                    // Image and GIF material needs its bitmap to be present in resource.bitmaps
                    // under key; if it is missing, the update reports false.
                    val image = resource.bitmaps[key] ?: return false
                    materialView.updateImageMaterial(image)
                    true
                }

                MaterialType.VIDEO -> {
                    // Video passes this view as both the prepared listener and the failure
                    // listener, and returns true at once. Readiness or failure arrives later
                    // through the forwarding callbacks.
                    materialView.updateVideoMaterial(key, this@CommonNativeRewardAdView, this@CommonNativeRewardAdView)
                    true
                }

                MaterialType.UNKNOWN -> {
                    false
                }
            }
        }
    }

}
