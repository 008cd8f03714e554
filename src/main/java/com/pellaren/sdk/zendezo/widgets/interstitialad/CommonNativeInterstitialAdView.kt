/*
 * Builds the view for a native interstitial ad from an inflated layout, renders its image, GIF or
 * video material, and manages the skip and close buttons around a countdown. The host calls init
 * with the ad info to set the title bar and close button size, then updateAdMaterial to fill in
 * the material, and onAdExposed starts the countdown. Each tick shows the skip progress and may
 * reveal the skip button. A finished countdown or a skip click swaps in the close button, whose
 * click closes the ad. Pause and resume stop and continue the countdown.
 */
package com.pellaren.sdk.zendezo.widgets.interstitialad

import ads.base.AdViewConfig
import ads.base.BaseNativeAdInfo
import ads.base.EventLogger
import ads.base.MaterialResource
import ads.base.MaterialType
import ads.base.NativeInterstitialAdView
import ads.base.skipPercent
import app.ads.AdDeviceInfo
import app.ads.BaseAdInfo
import app.ads3.AdCountDown as CountDownController
import app.ads3.CountDownListener
import app.ads3.MaterialLifecycle
import app.ads3.MaterialLoadFailListener
import app.ads3.MaterialViewHolder
import app.ads3.SkipPercentController as SkipButtonIgnoreHelper
import app.ads3.VideoMaterialPreparedListener
import app.binding.InterstitialAdBinding
import app.zendezo.download.AdLogHolder
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.Keep
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import com.velbenia.app.cytelor.R
import utils.setVisible

@Keep
class CommonNativeInterstitialAdView(
    context: Context, private val nativeAd: AdViewConfig
) : MaterialLoadFailListener, VideoMaterialPreparedListener, NativeInterstitialAdView, CountDownListener {

    @JvmField
    val binding = InterstitialAdBinding.bind(LayoutInflater.from(context).inflate(R.layout.byadu_native_interstitial_ad_view, null, false))

    /**
     * These three views are the ones returned to the ad as clickable.
     */
    override fun getClickViews(): List<View> = with(binding) {
        listOf(
            root,
            titleView,
            materialView
        )
    }

    private val countDown = CountDownController()

    private val adInfo: BaseAdInfo get() = nativeAd.adInfo

    /**
     * Returns the ad's skipPercent only when AdDeviceInfo.isOpacityDevEnabled allows it for this
     * ad, otherwise 0. The value is handed to buttonIgnore once, during construction.
     */
    private val ignoreSkipPercent: Int
        get() = if (AdDeviceInfo.isOpacityDevEnabled(this.adInfo)) {
            this.adInfo.skipPercent
        } else {
            0
        }

    @JvmField
    val buttonIgnore = SkipButtonIgnoreHelper(binding.closeButton)

    init {
        // Both the wrapper and its inner button start hidden. The first countdown tick makes the
        // wrapper visible, and intskcd decides when the inner button appears.
        binding.skipButton.run {
            this@run.setVisible(false)
            hideSkipButton()
            skipButton.setOnClickListener(::onSkipButtonClick)
        }

        binding.closeButton.run {
            this@run.setVisible(false)
            setOnClickListener(::onCloseButtonClick)
        }

        // intclose 为 1 时直接展示关闭按钮
        if (adInfo.optIntValue(1, "intclose") == 1) {
            showCloseButton()
        }
        buttonIgnore.setSkipPercent(ignoreSkipPercent)
    }

    private fun onSkipButtonClick(button: View) {
        showCloseButton()
    }

    private fun onCloseButtonClick(button: View) {
        nativeAd.close()
    }

    /**
     * Stopping the countdown first matters because onCountDownProcess hides the close button on
     * every tick.
     */
    private fun showCloseButton() {
        countDown.stop()
        binding.run {
            skipButton.setVisible(false)
            closeButton.setVisible(true)
        }
    }

    // 倒计时设置
    var countDownDurationInSeconds = 0

    private fun startCountDown() {
        if (binding.closeButton.isShown) {
            // skip, 已出现关闭按钮
            return
        }

        if (adInfo.optIntValue(1, "intclose") == 1) {
            showCloseButton()
            return
        }

        if (countDown.scheduledStop.get()) {
            // skip, 正在倒计时
            return
        }

        // A positive countDownDurationInSeconds wins. Otherwise the video length is
        // integer-divided into seconds, so 15500 ms gives 15. A result of 0 falls back to intpcd,
        // and then to showing the close button at once.
        val countDownDurationInSeconds = this.countDownDurationInSeconds.takeIf { it > 0 } ?: binding.materialView.videoDurationInMillis / 1000

        if (countDownDurationInSeconds > 0) {
            countDown.start(countDownDurationInSeconds, this)
        } else {
            val intpcd = this.adInfo.getAdJson().json.optInt("intpcd", 0)
            if (intpcd > 0) {
                countDown.start(intpcd, this)
            } else {
                // 倒计时时长未知，直接展示关闭按钮
                showCloseButton()
            }
        }
    }

    private fun updateCloseButtonSize() {
        // Only a scale strictly between 0 and 1 shrinks the button; for example, 0.8 turns a
        // 40-pixel width into 32. 0, 1 and anything outside that range are ignored.
        val scale = adInfo.getPercentValue("intclsz")
        AdLogHolder.logger.log(Log.VERBOSE, "NativeInterstitialAd setup close button size scale: $scale")

        if (scale >= 1 || scale <= 0) {
            // invalid
            return
        }

        binding.closeButton.run {
            layoutParams.width = (layoutParams.width * scale).toInt()
            layoutParams.height = (layoutParams.height * scale).toInt()
        }
    }

    override fun onCountDownProcess(progress: Int) {
        binding.skipButton.run {
            this@run.setVisible(true)
            updateProcess(progress)
        }
        // 跳过时长控制
        val intskcd = this.adInfo.getAdJson().json.optInt("intskcd", -1)
        // A missing intskcd reads as -1 and keeps the skip button hidden during the countdown.
        // Otherwise elapsed seconds, clamped at 0, are compared: with totalSeconds 15 and
        // remainingSeconds 10, elapsed is 5, so an intskcd of 5 reveals the button on this tick.
        if (intskcd >= 0) {
            with(countDown) {
                val elapsed = if ((totalSeconds - remainingSeconds) < 0) {
                    0
                } else {
                    (totalSeconds - remainingSeconds)
                }
                if (elapsed >= intskcd && binding.skipButton.skipButton.visibility != View.VISIBLE) {
                    binding.skipButton.showSkipButton()
                }
            }
        }
        // The close button stays hidden while the countdown is running.
        binding.closeButton.setVisible(false)
    }

    override fun onCountDownFinish() {
        showCloseButton()
    }

    /**
     * Both listeners stay null until setOnVideoMaterialListener is called; until then the
     * forwarding methods do nothing.
     */
    private var onLoadMaterialFailListener: MaterialLoadFailListener? = null
    private var onVideoMaterialPreparedEventListener: VideoMaterialPreparedListener? = null

    override fun setOnVideoMaterialListener(
        preparedEvenListener: VideoMaterialPreparedListener, loadMaterialFailListener: MaterialLoadFailListener
    ) {
        onVideoMaterialPreparedEventListener = preparedEvenListener
        onLoadMaterialFailListener = loadMaterialFailListener
    }

    fun addMaterialView(materialView: MaterialViewHolder) {
        binding.materialView.addMaterialView(materialView)
    }

    /**
     * Returns false when the material type is unknown or the image bitmap is missing from
     * resource.bitmaps under its key. Video returns true at once and passes this view as both
     * listeners, so preparation and failure come back through onVideoMaterialPrepared and
     * onShowMaterialFail.
     */
    override fun updateAdMaterial(resource: MaterialResource, availableSize: WidgetSize): Boolean {
        binding.logView.update(resource.adLogo, resource.brandLogo)
        binding.materialView.autoAdjustLayout(availableSize)
        return when (resource.imageInfo.type) {
            MaterialType.UNKNOWN -> false
            MaterialType.IMAGE, MaterialType.GIF -> {
                val key = resource.imageInfo.key
                resource.bitmaps[key]?.let { bitmap ->
                    binding.materialView.updateImageMaterial(bitmap)
                    true
                } ?: false
            }

            MaterialType.VIDEO -> {
                binding.materialView.updateVideoMaterial(resource.imageInfo.key, this, this)
                true
            }
        }
    }

    /**
     * A null or empty title hides the whole bottom bar. The close button size is applied here as
     * well.
     */
    override fun init(nativeAdInfo: BaseNativeAdInfo) {
        binding.apply {
            val title = nativeAdInfo.title
            if (title.isNullOrEmpty()) {
                bottomBar.setVisible(false)
            } else {
                bottomBar.setVisible(true)
                titleView.text = title
            }
        }
        updateCloseButtonSize()
    }

    override fun releaseNativeAdView() {
        EventLogger.logRelease(this)
    }

    /**
     * The countdown starts only when the ad is reported exposed, not when the material is set.
     */
    override fun onAdExposed() {
        startCountDown()
    }

    override fun onVideoMaterialPrepared(videoSize: WidgetSize, autoPlay: Boolean) {
        onVideoMaterialPreparedEventListener?.onVideoMaterialPrepared(videoSize, autoPlay)
    }

    /**
     * The failure is reported to the ad first and then passed on to the listener registered by the
     * host.
     */
    override fun onShowMaterialFail(error: Throwable) {
        nativeAd.reportMaterialFail(error)

        onLoadMaterialFailListener?.onShowMaterialFail(error)
    }

    override fun getRootView(): ViewGroup = binding.root
    val context: android.content.Context get() = binding.root.context
    override fun getLifecycleMaterial(): MaterialLifecycle = binding.materialView
    /**
     * Pausing stops the countdown, and resumeNativeAdView resumes it through the same controller.
     */
    override fun pauseNativeAdView() {
        EventLogger.logPause(this)

        countDown.stop()
    }

    override fun resumeNativeAdView() {
        EventLogger.logResume(this)

        countDown.resume()
    }

    override fun getCurrentPosition(): Int = binding.materialView.currentPosition
    override fun getDuration(): Int = binding.materialView.duration
    val muteButton: CheckBox get() = binding.muteCheckBox

    fun hideAdLogo() {
        binding.logView.setVisible(false)
    }
}
