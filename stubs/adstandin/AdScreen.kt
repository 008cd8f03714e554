// Stand-in: what the five ad-network stand-ins share: their blank ad views and the timing of their events on the main
// thread (a load answers after a post, a video plays PLAY_MS, a splash counts down PLAY_MS).
package adstandin

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

object AdScreen {
    /** Tag of a stand-in ad view; a tap on it is a click. */
    const val AD_TAG = "adstandin:ad"

    /** Tag of the close (or skip) button inside a stand-in ad view. */
    const val CLOSE_TAG = "adstandin:close"

    const val PLAY_MS = 5000L

    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun post(block: () -> Unit) {
        main.post(block)
    }

    fun later(ms: Long, block: () -> Unit) {
        main.postDelayed(block, ms)
    }

    /** The answer to a load: [ok] with what was loaded, or [fail] when the placement or app id is blank. */
    fun <T> load(id: String?, ad: () -> T, ok: (T) -> Unit, fail: (Int, String) -> Unit) = post {
        if (id.isNullOrBlank()) fail(40004, "invalid placement id") else ok(ad())
    }

    /** A blank ad view: a tap is [onClick]; with [onClose], a close button in its corner removes it and calls it. */
    fun view(context: Context, onClick: () -> Unit, onClose: (() -> Unit)? = null): FrameLayout =
        FrameLayout(context).apply {
            tag = AD_TAG
            setOnClickListener { onClick() }
            if (onClose != null) {
                val close = View(context).apply {
                    tag = CLOSE_TAG
                    setOnClickListener {
                        (this@apply.parent as? ViewGroup)?.removeView(this@apply)
                        onClose()
                    }
                }
                addView(close, FrameLayout.LayoutParams(48, 48, Gravity.TOP or Gravity.END))
            }
        }

    /** Covers [activity] with a blank full-screen ad (the networks' own ad screens). */
    fun cover(activity: Activity, onClick: () -> Unit, onClose: () -> Unit): FrameLayout =
        view(activity, onClick, onClose).also {
            activity.addContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

    /**
     * A full-screen video ad shown on [activity]: [shown] at once, [rewarded] once it has played PLAY_MS while still on
     * screen, [closed] when its close button is tapped; a tap elsewhere is [clicked].
     */
    fun video(activity: Activity, shown: () -> Unit, clicked: () -> Unit, rewarded: () -> Unit, closed: () -> Unit) {
        val screen = cover(activity, clicked, closed)
        shown()
        later(PLAY_MS) { if (screen.parent != null) rewarded() }
    }

    /**
     * A splash ad view: [shown] (posted) once it is attached to a window; [skipped] when its skip button is tapped, else
     * [timeOver] after PLAY_MS on screen; a tap elsewhere is [clicked].
     */
    fun splash(context: Context, shown: () -> Unit, clicked: () -> Unit, skipped: () -> Unit, timeOver: () -> Unit): View {
        var done = false
        val ad = view(context, clicked) { if (!done) { done = true; skipped() } }
        ad.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                ad.removeOnAttachStateChangeListener(this)
                post(shown)
                later(PLAY_MS) {
                    if (!done) {
                        done = true
                        (ad.parent as? ViewGroup)?.removeView(ad)
                        timeOver()
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
        return ad
    }

    fun fill(container: ViewGroup, view: View) {
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
