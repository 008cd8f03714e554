/*
 * Gives any Animatable drawable one callback API built on Animatable2Compat.AnimationCallback, and
 * picks a path from the drawable's runtime type. For a framework Animatable2 drawable, each
 * callback is wrapped in an AnimationCallbackAdapter, and callbackMap pairs the original with its
 * wrapper so it can be unregistered later. An Animatable2Compat drawable takes callbacks directly.
 * Any other Animatable keeps its callbacks in the local list, and start and stop post a
 * CallbackNotifier to the main thread after the state changes. Each callback method tests
 * Animatable2 before Animatable2Compat, so a drawable stays on one path throughout.
 */
package app.animation

import android.graphics.drawable.Animatable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.common.Lazies
import app.core.LazyValue
import app.threading.ThreadUtils
import java.util.ArrayList
import java.util.HashMap

class AnimatedDrawableCallbacks(drawable: Drawable) {

    private var drawable: Drawable? = drawable
    private var callbacks: ArrayList<Animatable2Compat.AnimationCallback>? = null
    /**
     * Pairs each registered compat callback with the framework wrapper made for it. Without this
     * map, unregisterCallback could not find the object the drawable actually holds.
     */
    private var callbackMap: HashMap<Animatable2Compat.AnimationCallback, Animatable2.AnimationCallback>? = null
    /**
     * The Handler is created on first use, so one exists only after a manual notification has been
     * posted.
     */
    private val mainHandler: LazyValue<Handler> = Lazies.createLazy { Handler(Looper.getMainLooper()) }

    init {
        // Later methods cast the drawable to Animatable, so rejecting other drawables here keeps
        // those casts from failing.
        if (drawable !is Animatable) {
             throw IllegalArgumentException("drawable must be Animatable")
        }
    }

    fun clearCallbacks() {
        val currentDrawable = drawable ?: return
        if (currentDrawable is Animatable2) {
            val cbMap = callbackMap
            // Clearing the map together with the drawable's own callbacks keeps the two in step,
            // so a later registerCallback wraps the callback afresh.
            if (cbMap != null) cbMap.clear()
            (currentDrawable as Animatable2).clearAnimationCallbacks()
            return
        }

        if (currentDrawable is Animatable2Compat) {
            (currentDrawable as Animatable2Compat).clearAnimationCallbacks()
            return
        }

        val cbs = callbacks
        if (cbs != null) cbs.clear()
    }
    
        fun isRunning(): Boolean {
            val d = drawable ?: return false
            return (d as Animatable).isRunning
        }
    
        fun registerCallback(callback: Animatable2Compat.AnimationCallback) {
            ThreadUtils.ensureMainThread()
            val d = drawable ?: return
            if (d is Animatable2) {
                var cbMap = callbackMap
                if (cbMap == null) {
                    cbMap = HashMap()
                    callbackMap = cbMap
                }
                // A callback that is already mapped is skipped, so registering it twice never
                // gives the drawable a second wrapper.
                if (cbMap.get(callback) == null) {
                    val wrapper = AnimationCallbackAdapter(callback)
                    cbMap[callback] = wrapper
                    (d as Animatable2).registerAnimationCallback(wrapper)
                }
                return
            }
    
            if (d is Animatable2Compat) {
                (d as Animatable2Compat).registerAnimationCallback(callback)
                return
            }
    
            var cbs = callbacks
            if (cbs == null) {
                cbs = ArrayList()
                callbacks = cbs
            }
    
            // The list path ignores duplicates too, so each callback is notified once per event.
            if (!cbs.contains(callback)) {
                cbs.add(callback)
            }
        }
    
        fun start() {
            val d = drawable ?: return
            val animatable = d as Animatable
            // Acting only on a real state change means a repeated start posts no extra
            // notification.
            if (!animatable.isRunning) {
                animatable.start()
    
                // Animatables without native callback support are notified manually
                val cbs = callbacks
                // Native drawables report to their own callbacks, so only a plain Animatable has
                // its list notified here. The post runs the notifier later on the main looper,
                // after start has returned.
                if (cbs != null && animatable !is Animatable2 && animatable !is Animatable2Compat) {
                    val notifier = CallbackNotifier(cbs, d, 1)
                    mainHandler.value.post(notifier)
                }
            }
        }
    
        fun stop() {
            val d = drawable ?: return
            val animatable = d as Animatable
            if (animatable.isRunning) {
                animatable.stop()
    
                val cbs = callbacks
                // This mirrors start: only a plain Animatable is notified, and only when the
                // animation was actually running.
                if (cbs != null && animatable !is Animatable2 && animatable !is Animatable2Compat) {
                    val notifier = CallbackNotifier(cbs, d, 0)
                    mainHandler.value.post(notifier)
                }
            }
        }
    
        fun unregisterCallback(callback: Animatable2Compat.AnimationCallback): Boolean {
            val d = drawable ?: return false
            if (d is Animatable2) {
    
                val actualCallback = if (this.callbackMap != null) {
                    // Removing the entry first returns the wrapper the drawable holds. A callback
                    // that was never registered gives null, and the method returns false.
                    callbackMap!!.remove(callback)
                } else null
    
                if (actualCallback != null) {
                    return (d as Animatable2).unregisterAnimationCallback(actualCallback)
                }
                return false
            }
    
            if (d is Animatable2Compat) {
                return (d as Animatable2Compat).unregisterAnimationCallback(callback)
            }
    
            val cbs = callbacks
            if (cbs != null) {
                return cbs.remove(callback)
            }
            return false
        }

}
