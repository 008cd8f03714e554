package app.zendezo.thread

import android.os.Handler
import android.os.Looper

/** Runs the SDK's callbacks and timers on the main thread. */
object MainThread {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun post(task: () -> Any?) {
        handler.post { task() }
    }

    @JvmStatic
    fun postDelayed(task: Runnable, delayMs: Long) {
        handler.postDelayed(task, delayMs)
    }

    @JvmStatic
    fun postDelayed(task: () -> Any?, delayMs: Long) {
        handler.postDelayed({ task() }, delayMs)
    }

    @JvmStatic
    fun removeCallbacks(task: Runnable) {
        handler.removeCallbacks(task)
    }

    /** Runs [task] now when on the main thread, else posts it. */
    @JvmStatic
    fun runOnMain(task: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) task() else post(task)
    }
}
