/*
 * Builds a splash ad screen that wraps an inflated layout, runs a five-second countdown and
 * exposes its views to an ad container through the OptimizeSplashAdContainer methods.
 * setupOptimizeParams reads options from the ad's JSON and sets the interaction mode, the skip
 * delay, the guide view and the skip position; later touch handling and getClickViews depend on
 * those values. Shake and flip modes pass sensor triggers or taps on to the click button. Slide
 * modes are detected in dispatchTouchEvent and also end in a click on that button. Countdown
 * results and skip taps go to the single listener set through setOnOptimizeSplashAdEventListener.
 */
package com.pellaren.sdk.zendezo.widgets.splashad

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.pellaren.sdk.zendezo.api.BYAdError
import com.velbenia.app.cytelor.R

import app.ads.BaseAdInfo
import app.ads.AdDeviceInfo
import utils.dp
import utils.setVisible
import app.binding.SplashAdBinding
import app.zendezo.download.AdLogHolder
import app.splash.OptimizeSplashAdContainer
import app.splash.SplashAdEventListener

import app.ads3.BannerAnimHelper as BannerContentLambda
import app.ads3.AdCountDown as CountDownController
import app.ads3.CountDownListener
import app.ads3.RotateGuideView
import app.ads3.ShakeGuideView
import app.ads3.SkipPercentController as SkipButtonIgnoreHelper

import kotlin.math.abs
import kotlin.math.max

/**
 * The interaction style, skip delay and skip position all come from the ad JSON passed to
 * setupOptimizeParams.
 */
@Keep
@SuppressLint("ClickableViewAccessibility")
class OptimizeSplashAdView : FrameLayout, CountDownListener, OptimizeSplashAdContainer {

    /**
     * Inflated with attachToRoot false, so the constructor adds the root itself. This initializer
     * must run before the init block, because skipButton reads through the binding.
     */
    @JvmField
    val binding: SplashAdBinding =
        SplashAdBinding.bind(LayoutInflater.from(context).inflate(R.layout.byadu_custom_splash_ad_view, this, false))
    private val countDown: CountDownController = CountDownController()
    /**
     * Length in seconds of the countdown that both onAdShow and onAdShowFail start.
     */
    private val countDownSeconds = 5
    /**
     * Minimum swipe length for the slide modes, set from dp(context, 30) in the constructor and
     * compared against raw pixel deltas.
     */
    private var slideDistance = 0

    /**
     * When true, getClickViews also returns the root view, and in mode 1 the separate click button
     * is hidden.
     */
    private var rootViewClickable: Boolean = false

    /**
     * Wires skip taps to onSkipClick; the binding behind skipButton is already set by this point.
     */
    init {
        skipButton.setOnClickListener { onSkipClick() }
    }

    /**
     * Its skPercent decides whether getClickViews adds the skip click area.
     */
    private val buttonIgnore = SkipButtonIgnoreHelper(skipButton)
    private var splashAdEventListener: SplashAdEventListener? = null

    /**
     * Delay in milliseconds before the skip button reappears; it stays zero unless the opacity
     * device check passes.
     */
    private var skLateTime: Int = 0
    /**
     * Interaction mode. 1 is the default and adds no guide view; only modes 4 and 5 turn on swipe
     * detection.
     */
    private var kpShow = 1
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used as the swipe origin on ACTION_UP.
     */
    private var downX = 0F
    private var downY = 0F
    /**
     * Defaults that setupOptimizeParams overwrites from the JSON keys devAcce, roAngle and
     * operaTime before setKpShowStyle reads them.
     */
    private var devAcce = 15
    private var roAngle = 35
    private var operaTime = 3000

    private val skipButton: View
        get() = binding.skipButton.skipButton

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding.root)

        slideDistance = dp(context, 30)
    }

    /**
     * Missing JSON keys fall back to the given defaults. The reads of devAcce, roAngle and
     * operaTime must stay before setKpShowStyle, which copies them into the guide views.
     */
    @SuppressLint("SetTextI18n")
    override fun setupOptimizeParams(adInfo: BaseAdInfo, rootViewClickable: Boolean, ignorePercent: Int) {
        AdLogHolder.logger.log(Log.VERBOSE, "custom splash ad opt, full clickable: $rootViewClickable, ignore skip percent: $ignorePercent, skLateTime: ${if (AdDeviceInfo.isOpacityDevEnabled(adInfo)) adInfo.optIntValue(0, "skLate") else 0}")

        this.rootViewClickable = rootViewClickable
        this.skLateTime = if (AdDeviceInfo.isOpacityDevEnabled(adInfo)) adInfo.optIntValue(0, "skLate") else 0
        // With skLate at 2000, the skip button is hidden now and shown again 2000 ms later through
        // postDelayed.
        if (skLateTime > 0) {
            binding.skipButton.hideSkipButton()
            postDelayed({ binding.skipButton.showSkipButton() }, skLateTime.toLong())
        }
        this.kpShow = adInfo.getAdJson().json.optInt("kpshow", 1)
        // Hidden only when the whole root is clickable and the mode is 1. For example,
        // rootViewClickable true with kpShow 2 still shows the button, which the guide's triggers
        // click.
        binding.clickAdButton.setVisible(!rootViewClickable || kpShow != 1)
        buttonIgnore.setSkipPercent(ignorePercent)
        this.devAcce= adInfo.getAdJson().json.optInt("devAcce",15)
        this.roAngle= adInfo.getAdJson().json.optInt("roAngle",35)
        this.operaTime= adInfo.getAdJson().json.optInt("operaTime",3000)
        setKpShowStyle(kpShow)
        // sk_location defaults to 2, which leaves the layout's position unchanged.
        setSkipLocation(adInfo.getAdJson().json.optInt("sk_location", 2))
    }

    // 2：摇一摇，3：翻转手机，4：上下滑动，5：任意方向滑动
    @SuppressLint("SetTextI18n")
    private fun setKpShowStyle(kpShow: Int){
        // Each interactive branch adds a guide view to interactContainer, rewrites the prompt text
        // and padding, and routes its triggers to clickAdButton.performClick, so every mode shares
        // one click path. Any other value, including 1, returns without changes.
        when(kpShow){
            2 -> {
                val rotateGuideView = RotateGuideView(context, null, 0)
                rotateGuideView.ratio = 1F
                rotateGuideView.lightColor = Color.parseColor("#4DFFFFFF")
                rotateGuideView.darkColor = Color.parseColor("#66000000")
                // Threshold and duration are set again from devAcce and operaTime after the sensor
                // setup below.
                rotateGuideView.threshold = 15
                rotateGuideView.duration = 3000
                rotateGuideView.paint = Paint()
                val imageView = ImageView(rotateGuideView.context)
                rotateGuideView.imageView = imageView
                val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER

                rotateGuideView.addView(imageView, layoutParams)

                val icon = ContextCompat.getDrawable(context, R.drawable.byadunion_vector_interactive_shake)

                // Sizes the guide at five thirds of the icon width, using 156 if the drawable is
                // missing; a 156-pixel-wide icon gives 260.
                rotateGuideView.iconSize = (icon?.intrinsicWidth ?: 156) * 5 / 3

                imageView.setImageDrawable(icon)

                val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager?
                rotateGuideView.sensorManager = manager
                // The accelerometer is null when no SensorManager is available, so the guide can
                // end up with no sensor.
                rotateGuideView.sensor = manager?.run { manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) }
                rotateGuideView.vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                rotateGuideView.threshold = devAcce
                rotateGuideView.duration = operaTime

                binding.interactContainer.addView(rotateGuideView)

                binding.clickAdText.text = HtmlCompat.fromHtml("<h4>摇一摇</h4>\n或点击跳转至详情页或第三方应用", HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.clickAdText.setLineSpacing(binding.clickAdText.lineSpacingExtra, 0.8F)
                binding.clickAdButton.setPadding(binding.clickAdButton.paddingLeft, dp(context, 10), binding.clickAdButton.paddingRight, dp(context, 10))
                // A sensor trigger and a tap on the guide both end in the same button click.
                rotateGuideView.sensorListener = { binding.clickAdButton.performClick() }
                rotateGuideView.setOnClickListener { binding.clickAdButton.performClick() }
            }
            3 ->{
                val shakeGuideView =ShakeGuideView(context, null, 0)
                shakeGuideView.ratio = 1F
                shakeGuideView.lightColor = Color.parseColor("#4DFFFFFF")
                shakeGuideView.darkColor = Color.parseColor("#66000000")
                // In this branch threshold is later replaced by roAngle, and duration is not taken
                // from operaTime.
                shakeGuideView.threshold = 35
                shakeGuideView.paint = Paint()
                val imageView = ImageView(shakeGuideView.context)
                shakeGuideView.imageView = imageView
                val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER

                shakeGuideView.addView(imageView, layoutParams)

                val icon = ContextCompat.getDrawable(context, R.drawable.byadunion_vector_interactive_rotate)

                // Uses the larger icon side; a 120 by 156 icon gives 156 * 5 / 3 = 260.
                shakeGuideView.iconSize = max(icon?.intrinsicWidth ?: 156, icon?.intrinsicHeight ?: 156) * 5 / 3

                imageView.setImageDrawable(icon)

                val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager?
                shakeGuideView.sensorManager = manager
                shakeGuideView.sensor = manager?.run { manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) }
                shakeGuideView.vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

                shakeGuideView.threshold = roAngle
                binding.interactContainer.addView(shakeGuideView)

                binding.clickAdText.text = HtmlCompat.fromHtml("<h4>翻转手机</h4>\n或点击跳转至详情页或第三方应用", HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.clickAdText.setLineSpacing(binding.clickAdText.lineSpacingExtra, 0.8F)
                binding.clickAdButton.setPadding(binding.clickAdButton.paddingLeft, dp(context, 10), binding.clickAdButton.paddingRight, dp(context, 10))

                shakeGuideView.shakeListener = { binding.clickAdButton.performClick() }
                shakeGuideView.setOnClickListener { binding.clickAdButton.performClick() }
            }
            4 -> {
                // In mode 4 the helper is only added to the container; swipes are detected in
                // dispatchTouchEvent.
                val bannerContentLambda= BannerContentLambda(context)
                binding.interactContainer.addView(bannerContentLambda)

                binding.clickAdText.text = HtmlCompat.fromHtml("<h4>上下滑动</h4>\n或点击跳转至详情页或第三方应用", HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.clickAdText.setLineSpacing(binding.clickAdText.lineSpacingExtra, 0.8F)
                binding.clickAdButton.setPadding(binding.clickAdButton.paddingLeft, dp(context, 10), binding.clickAdButton.paddingRight, dp(context, 10))
                // 仅消费点击，不做处理
                setOnClickListener { }
            }
            5 ->{
                val bannerContentLambda= BannerContentLambda(context)
                // Mode 5 sets intercept on the helper, which mode 4 does not.
                bannerContentLambda.intercept = true
                binding.interactContainer.addView(bannerContentLambda)
                binding.clickAdText.text = HtmlCompat.fromHtml("<h4>任意方向滑动</h4>\n或点击跳转至详情页或第三方应用", HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.clickAdText.setLineSpacing(binding.clickAdText.lineSpacingExtra, 0.8F)
                binding.clickAdButton.setPadding(binding.clickAdButton.paddingLeft, dp(context, 10), binding.clickAdButton.paddingRight, dp(context, 10))
                // 仅消费点击，不做处理
                setOnClickListener { }
            }
            else -> return
        }
    }

    /**
     * Moves skipClickArea by editing its RelativeLayout rules and margins. Nothing changes if the
     * params are another type or the value is not 1, 3 or 4.
     */
    private fun setSkipLocation(skipLocationPosition:Int){
        when(skipLocationPosition){
            1 ->{
                (binding.skipClickArea.layoutParams as? RelativeLayout.LayoutParams)?.let {
                    // Position 1: top left, 30 dp from the left edge, with the right margin
                    // cleared.
                    it.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    it.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                    it.leftMargin = dp(context, 30)
                    it.rightMargin =0
                }
            }
            2 ->{
                //参数默认为右上角
            }
            // Position 3: bottom left, 30 dp from the left and 20 dp from the bottom, with the top
            // rule and top margin cleared.
            3 ->{
                (binding.skipClickArea.layoutParams as? RelativeLayout.LayoutParams)?.let {
                    it.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    it.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                    it.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
                    it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                    it.leftMargin = dp(context, 30)
                    it.rightMargin =0
                    it.bottomMargin = dp(context, 20)
                    it.topMargin = 0
                }
            }
            // Position 4 swaps the top rule for the bottom one and keeps the layout's horizontal
            // rule.
            4 ->{
                (binding.skipClickArea.layoutParams as? RelativeLayout.LayoutParams)?.let {
                    it.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                    it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                    it.bottomMargin = dp(context, 20)
                    it.topMargin = 0
                }
            }
        }
    }

    // 滑动模式下，滑动距离超过阈值即触发点击
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Records the press and judges the swipe on release. The event always goes on to super
        // afterwards, so child views still receive it.
        if ( kpShow == 4 || kpShow == 5 ) {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.rawX
                    downY = ev.rawY
                }
                MotionEvent.ACTION_MOVE -> {

                }
                MotionEvent.ACTION_UP -> {
                    if (kpShow == 4) {
                        // Mode 4 needs a mostly vertical swipe. With slideDistance 60, dx 20 and
                        // dy 100 give a click, while dx 120 and dy 100 do not.
                        if (abs(ev.rawY - downY) > abs(ev.rawX - downX) && abs(ev.rawY - downY) > slideDistance) {
                            binding.clickAdButton.performClick()
                        }
                    }else{
                        // Mode 5 accepts either axis. With slideDistance 60, dx 70 and dy 0 give a
                        // click.
                        if (abs(ev.rawX - downX) > slideDistance || abs(ev.rawY - downY) > slideDistance) {
                            binding.clickAdButton.performClick()
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stops the countdown, then reports the skip if a listener is set; without a listener the tap
     * only stops the countdown.
     */
    private fun onSkipClick() {
        countDown.stop()
        splashAdEventListener ?: return
        splashAdEventListener?.onSkip()
    }
    /**
     * Returns a read-only list. The root view comes first when rootViewClickable is true, then the
     * click button, plus the skip click area when skPercent is above zero.
     */
    override fun getClickViews(): List<View> {
        return ArrayList<View>().apply {
            if (rootViewClickable) {
                add(optimizeFeedAdRootView)
                add(binding.clickAdButton)
            } else {
                add(binding.clickAdButton)
            }
            if (buttonIgnore.skPercent > 0) {
                add(binding.skipClickArea)
            }
        }.toList()
    }

    override fun getFeedAdContainer(): ViewGroup {
        return binding.adContainer
    }

    override fun getOptimizeFeedAdRootView(): ViewGroup {
        return binding.rootView
    }

    override fun getOptimizeSplashAdView(): ViewGroup {
        return this
    }

    /**
     * A shown ad and a failed show both start the same countdown, so the timer runs in either
     * case.
     */
    override fun onAdShow() {
        countDown.start(countDownSeconds, this)
    }

    override fun onAdShowFail(error: BYAdError) {
        countDown.start(countDownSeconds, this)
    }

    /**
     * Replaces the countdown with the skip button, then reports the time-over event to the
     * listener if one is set.
     */
    override fun onCountDownFinish() {
        binding.skipButton.hideCountDownView()
        binding.skipButton.showSkipButton()
        splashAdEventListener ?: return
        splashAdEventListener?.onTimeOver()
    }

    override fun onCountDownProcess(seconds: Int) {
        binding.skipButton.updateProcess(seconds)
    }

    /**
     * Pausing calls stop on the controller, while resuming calls resume.
     */
    override fun pauseSplashAdView() {
        countDown.stop()
    }

    override fun resumeSplashAdView() {
        countDown.resume()
    }

    /**
     * Sets the controller's enabled flag; what that changes is handled inside the controller.
     */
    fun switchCountDown(enabled: Boolean) {
        countDown.enabled = enabled
    }

    /**
     * Only one listener is held, and a later call replaces it.
     */
    override fun setOnOptimizeSplashAdEventListener(splashAdEventListener: SplashAdEventListener) {
        this.splashAdEventListener = splashAdEventListener
    }

}
