// Stand-in: androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, Android only): the lifecycle of the whole
// process, started while one of its activities is started and resumed while one is resumed.
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ProcessLifecycleOwner private constructor() : LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private val registry = LifecycleRegistry(this)
    private var application: Application? = null
    private var started = 0
    private var resumed = 0

    override val lifecycle: Lifecycle
        get() {
            if (registry.currentState == Lifecycle.State.INITIALIZED) registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            return registry
        }

    private fun move(event: Lifecycle.Event, moved: Boolean) {
        if (moved) lifecycle.let { registry.handleLifecycleEvent(event) }
    }

    override fun onActivityStarted(activity: Activity) = move(Lifecycle.Event.ON_START, started++ == 0)

    override fun onActivityResumed(activity: Activity) = move(Lifecycle.Event.ON_RESUME, resumed++ == 0)

    override fun onActivityPaused(activity: Activity) = move(Lifecycle.Event.ON_PAUSE, --resumed == 0)

    override fun onActivityStopped(activity: Activity) = move(Lifecycle.Event.ON_STOP, --started == 0)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = ProcessLifecycleOwner()

        @JvmStatic
        fun get(): LifecycleOwner = instance

        /** Follows the activities of [application] (the real one starts from its manifest initializer). */
        internal fun attach(application: Application) {
            if (instance.application === application) return
            instance.application?.unregisterActivityLifecycleCallbacks(instance)
            instance.application = application
            instance.started = 0
            instance.resumed = 0
            application.registerActivityLifecycleCallbacks(instance)
        }
    }
}
