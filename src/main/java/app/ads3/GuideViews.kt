package app.ads3

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * An interactive splash guide: a round badge with an animated icon that listens to the accelerometer while on screen
 * and calls [onTriggered] once the phone moves past [threshold].
 */
abstract class SensorGuideView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), SensorEventListener {
    var ratio = 1F
    var lightColor = 0
    var darkColor = 0
    var threshold = 0
    var duration = 0
    var paint: Paint? = null
    var imageView: ImageView? = null
    var iconSize = 0
    var sensorManager: SensorManager? = null
    var sensor: Sensor? = null
    var vibrator: Vibrator? = null
    private var triggered = false

    init {
        setWillNotDraw(false)
    }

    abstract fun onTriggered()

    /** How far the phone moved for this event, in the unit of [threshold]. */
    abstract fun amount(values: FloatArray): Float

    abstract val animator: Animator?

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        sensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sensorManager?.unregisterListener(this)
        animator?.cancel()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (triggered || amount(event.values) < threshold) return
        triggered = true
        @Suppress("DEPRECATION")
        vibrator?.vibrate(100L)
        onTriggered()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = paint ?: return
        val radius = iconSize * ratio / 2
        paint.color = darkColor
        canvas.drawCircle(width / 2F, height / 2F, radius, paint)
        paint.color = lightColor
        canvas.drawCircle(width / 2F, height / 2F, radius * 0.8F, paint)
    }
}

/** Shake guide (kpshow 2): triggered by an acceleration past [threshold] m/s² beyond gravity. */
class RotateGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SensorGuideView(context, attrs, defStyleAttr) {
    var sensorListener: (() -> Unit)? = null
    val rotateTarget: View? get() = imageView
    val rotateAnim: Animator? by lazy {
        imageView?.let { ObjectAnimator.ofFloat(it, "rotation", 0F, -20F, 20F, 0F).setDuration(600L) }
            ?.apply { addListener(AnimationEndListener(this@RotateGuideView, 2)) }
    }
    override val animator: Animator? get() = rotateAnim

    override fun amount(values: FloatArray) =
        abs(sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]) - SensorManager.GRAVITY_EARTH)

    override fun onTriggered() {
        sensorListener?.invoke()
    }
}

/** Flip guide (kpshow 3): triggered once the phone tilts past [threshold] degrees. */
class ShakeGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SensorGuideView(context, attrs, defStyleAttr) {
    var shakeListener: (() -> Unit)? = null
    val shakeAnim: Animator? by lazy {
        imageView?.let { ObjectAnimator.ofFloat(it, "rotationY", 0F, 180F, 0F).setDuration(1000L) }
            ?.apply { addListener(AnimationEndListener(this@ShakeGuideView, 1)) }
    }
    override val animator: Animator? get() = shakeAnim

    override fun amount(values: FloatArray) =
        Math.toDegrees(kotlin.math.atan2(abs(values[0]).toDouble(), abs(values[2]).toDouble())).toFloat()

    override fun onTriggered() {
        shakeListener?.invoke()
    }
}

/** Slide guide (kpshow 4 and 5): a hand that slides up and back; with [intercept] it takes the touches itself. */
class BannerAnimHelper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var intercept = false
    private val hand = View(context).also { addView(it, LayoutParams(48, 48, android.view.Gravity.CENTER)) }
    val backAnimator: Animator = ObjectAnimator.ofFloat(hand, "translationY", -120F, 0F).setDuration(600L)
    private val upAnimator = ObjectAnimator.ofFloat(hand, "translationY", 0F, -120F).setDuration(600L).apply {
        addListener(AnimationEndListener(this@BannerAnimHelper, 0))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        upAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        upAnimator.cancel()
        backAnimator.cancel()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = intercept
}
