// Stand-in: androidx.vectordrawable Animatable2Compat (served only as an AAR): an Animatable that takes callbacks.
package androidx.vectordrawable.graphics.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

interface Animatable2Compat : Animatable {
    abstract class AnimationCallback {
        open fun onAnimationStart(drawable: Drawable?) {}
        open fun onAnimationEnd(drawable: Drawable?) {}
    }

    fun registerAnimationCallback(callback: AnimationCallback)

    fun unregisterAnimationCallback(callback: AnimationCallback): Boolean

    fun clearAnimationCallbacks()
}
