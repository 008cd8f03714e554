package exposure

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** What a tracked ad view reports: a tap on it, and the first time it is on screen with the part that shows. */
interface ViewEventListener {
    fun onViewClick(view: View)

    fun onExposure(view: View, visibleRect: Rect)
}

fun ViewEventListener.viewClick(view: View) = onViewClick(view)

/** Watches ad views until they are first drawn with some part on screen. */
object ExposureTracker {
    private val watchers = WeakHashMap<View, ViewTreeObserver.OnPreDrawListener>()

    @JvmStatic
    fun tracking(view: View, listener: ViewEventListener) {
        untracking(view)
        val viewRef = WeakReference(view)
        val watcher = object : ViewTreeObserver.OnPreDrawListener {
            private var observer: ViewTreeObserver? = view.viewTreeObserver

            override fun onPreDraw(): Boolean {
                val view = viewRef.get()
                if (view == null) {
                    observer?.takeIf { it.isAlive }?.removeOnPreDrawListener(this)
                    observer = null
                    return true
                }
                observer = view.viewTreeObserver
                val rect = Rect()
                if (view.isShown && view.getGlobalVisibleRect(rect) && !rect.isEmpty) {
                    untracking(view)
                    listener.onExposure(view, rect)
                }
                return true
            }
        }
        watchers[view] = watcher
        view.viewTreeObserver.addOnPreDrawListener(watcher)
    }

    @JvmStatic
    fun untracking(view: View) {
        watchers.remove(view)?.let { view.viewTreeObserver.removeOnPreDrawListener(it) }
    }
}
