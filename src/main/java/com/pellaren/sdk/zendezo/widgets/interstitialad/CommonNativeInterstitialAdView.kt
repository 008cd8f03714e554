package com.pellaren.sdk.zendezo.widgets.interstitialad

import adapter.BannerAdapterContract
import app.ads.AdDeviceInfo
import app.ads.BaseAdInfo
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.Keep
import com.pellaren.sdk.zendezo.widgets.WidgetSize
import com.velbenia.app.cytelor.R
import common.Lazies
import app.binding.InterstitialAdBinding
import events.EventLogger
import app.zendezo.download.AdLogHolder
import material.BaseNativeAdInfo
import material.MaterialLifecycle
import material.MaterialResource
import mediatype.AdType
import nativeview.NativeAdViewContract
import viewutils.CoroutineUtils
import widget.CountDownController
import widget.CountDownListener
import widget.MaterialLoadFailListener
import widget.MaterialViewHolder
import widget.SkipButtonIgnoreHelper
import widget.VideoMaterialPreparedListener

@Keep
class CommonNativeInterstitialAdView(
    context: Context, private val nativeAd: BannerAdapterContract
) : MaterialLoadFailListener, VideoMaterialPreparedListener, NativeAdViewContract, CountDownListener {

    @JvmField
    val binding = InterstitialAdBinding.bind(LayoutInflater.from(context).inflate(R.layout.byadu_native_interstitial_ad_view, null, false))

    override val clickViews: List<View> by lazy {
        with(binding) {
            listOf(
                root,
                titleView,
                byaduInterstitialMaterialView
            )
        }
    }

    private val countDown = CountDownController()

    private val adInfo: BaseAdInfo get() = nativeAd.adInfo

    private val ignoreSkipPercent: Int
        get() = if (AdDeviceInfo.isOpacityDevEnabled(this.adInfo)) {
            Lazies.getSkipPercent(this.adInfo)
        } else {
            0
        }

    @JvmField
    val buttonIgnore = SkipButtonIgnoreHelper(binding.closeButton)

    init {
        binding.skipButton.run {
            CoroutineUtils.setVisibleState(this@run, false)
            hideSkipButton()
            skipButton.setOnClickListener(::onSkipButtonClick)
        }

        binding.closeButton.run {
            CoroutineUtils.setVisibleState(this@run, false)
            setOnClickListener(::onCloseButtonClick)
        }

        // intclose 为 1 时直接展示关闭按钮
        if (adInfo.optIntValue(1, "intclose") == 1) {
            showCloseButton()
        }
        buttonIgnore.setIgnorePercent(ignoreSkipPercent)
    }

    private fun onSkipButtonClick(button: View) {
        showCloseButton()
    }

    private fun onCloseButtonClick(button: View) {
        nativeAd.close()
    }

    private fun showCloseButton() {
        countDown.stop()
        binding.run {
            CoroutineUtils.setVisibleState(skipButton, false)
            CoroutineUtils.setVisibleState(closeButton, true)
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

        if (countDown.started.get()) {
            // skip, 正在倒计时
            return
        }

        val countDownDurationInSeconds = this.countDownDurationInSeconds.takeIf { it > 0 } ?: binding.byaduInterstitialMaterialView.videoDurationInMillis / 1000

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
            CoroutineUtils.setVisibleState(this@run, true)
            updateProcess(progress)
        }
        // 跳过时长控制
        val intskcd = this.adInfo.getAdJson().json.optInt("intskcd", -1)
        if (intskcd >= 0) {
            with(countDown) {
                val elapsed = if (elapsedSeconds < 0) {
                    0
                } else {
                    elapsedSeconds
                }
                val remaining = totalSeconds - elapsed
                if (remaining >= intskcd && binding.skipButton.skipButton.visibility != View.VISIBLE) {
                    binding.skipButton.showSkipButton()
                }
            }
        }
        CoroutineUtils.setVisibleState(binding.closeButton, false)
    }

    override fun onCountDownFinish() {
        showCloseButton()
    }

    private var onLoadMaterialFailListener: MaterialLoadFailListener? = null
    private var onVideoMaterialPreparedEventListener: VideoMaterialPreparedListener? = null

    override fun setOnVideoMaterialListener(
        preparedEvenListener: VideoMaterialPreparedListener, loadMaterialFailListener: MaterialLoadFailListener
    ) {
        onVideoMaterialPreparedEventListener = preparedEvenListener
        onLoadMaterialFailListener = loadMaterialFailListener
    }

    fun addMaterialView(materialView: MaterialViewHolder) {
        binding.byaduInterstitialMaterialView.addMaterialView(materialView)
    }

    override fun updateAdMaterial(resource: MaterialResource, availableSize: WidgetSize): Boolean {
        binding.byaduInterstitialAdLogo.update(resource.logoUrl, resource.logoText)
        binding.byaduInterstitialMaterialView.autoAdjustLayout(availableSize)
        return when (resource.imageInfo.type) {
            AdType.NONE -> false
            AdType.IMAGE, AdType.BITMAP -> {
                val key = resource.imageInfo.key
                resource.bitmaps[key]?.let { bitmap ->
                    binding.byaduInterstitialMaterialView.updateImageMaterial(bitmap)
                    true
                } ?: false
            }

            AdType.VIDEO -> {
                binding.byaduInterstitialMaterialView.updateVideoMaterial(resource.imageInfo.key, this, this)
                true
            }
        }
    }

    override fun init(nativeAdInfo: BaseNativeAdInfo) {
        binding.apply {
            val title = nativeAdInfo.title
            if (title.isNullOrEmpty()) {
                CoroutineUtils.setVisibleWithFade(bottomBar, false)
            } else {
                CoroutineUtils.setVisibleState(bottomBar, true)
                titleView.text = title
            }
        }
        updateCloseButtonSize()
    }

    override fun releaseNativeAdView() {
        EventLogger.logRelease(this)
    }

    override fun onAdExposed() {
        startCountDown()
    }

    override fun onVideoMaterialPrepared(videoSize: WidgetSize, autoPlay: Boolean) {
        onVideoMaterialPreparedEventListener?.onVideoMaterialPrepared(videoSize, autoPlay)
    }

    override fun onShowMaterialFail(error: Throwable) {
        nativeAd.reportMaterialFail(error)

        onLoadMaterialFailListener?.onShowMaterialFail(error)
    }

    override val rootView: ViewGroup get() = binding.root
    val context: android.content.Context get() = rootView.context
    override val lifecycleMaterial: MaterialLifecycle get() = binding.byaduInterstitialMaterialView
    override fun pauseNativeAdView() {
        EventLogger.logPause(this)

        countDown.stop()
    }

    override fun resumeNativeAdView() {
        EventLogger.logResume(this)

        countDown.resume()
    }

    override val currentPosition: Int get() = binding.byaduInterstitialMaterialView.currentPosition
    override val duration: Int get() = binding.byaduInterstitialMaterialView.duration
    val muteButton: CheckBox get() = binding.cbMute

    fun hideAdLogo() {
        CoroutineUtils.setVisibleWithFade(binding.byaduInterstitialAdLogo, false)
    }
}
