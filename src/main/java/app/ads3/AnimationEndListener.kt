/*
 * Chains the guide and banner animations. When an animation ends, type 0 starts the banner host's
 * back animator, type 1 starts the shake view's shake animation and any other type starts the
 * rotate view's rotation. On cancel, only type 2 resets the rotate target to zero degrees.
 */
package app.ads3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.FrameLayout

/**
 * 动画监听器，按 [type] 在动画结束后启动宿主视图的下一段动画，或在取消时复位旋转。
 *
 * @param host 宿主视图（[BannerAnimHelper]/[ShakeGuideView]/[RotateGuideView]）。
 */
class AnimationEndListener(
    @Suppress("PropertyName") val `$host`: FrameLayout,
    val type: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            // The host must match the type, since each branch casts it to one view class and a
            // mismatch throws.
            0 -> {
                (`$host` as BannerAnimHelper)
                    .backAnimator
                    ?.start()
            }

            1 -> {
                super.onAnimationEnd(animation)
                (`$host` as ShakeGuideView)
                    .shakeAnim
                    ?.start()
            }

            else -> {
                super.onAnimationEnd(animation)
                (`$host` as RotateGuideView)
                    .rotateAnim
                    ?.start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            2 -> {
                super.onAnimationCancel(animation)
                (`$host` as RotateGuideView)
                    .rotateTarget
                    ?.rotation = 0F
            }

            else -> super.onAnimationCancel(animation)
        }
    }
}
