// Stand-in: androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, Android only): the lifecycle of the whole
// process, moved by the activities' lifecycles (started while one is started, resumed while one is resumed).
package androidx.lifecycle

class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    private val registry = LifecycleRegistry(this)
    private var started = 0
    private var resumed = 0

    override val lifecycle: Lifecycle
        get() {
            if (registry.currentState == Lifecycle.State.INITIALIZED) registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            return registry
        }

    private fun onActivityEvent(event: Lifecycle.Event) {
        val moved = when (event) {
            Lifecycle.Event.ON_START -> started++ == 0
            Lifecycle.Event.ON_RESUME -> resumed++ == 0
            Lifecycle.Event.ON_PAUSE -> --resumed == 0
            Lifecycle.Event.ON_STOP -> --started == 0
            else -> false
        }
        if (moved) lifecycle.let { registry.handleLifecycleEvent(event) }
    }

    companion object {
        private val instance = ProcessLifecycleOwner()

        @JvmStatic
        fun get(): LifecycleOwner = instance

        /** Added by ComponentActivity to its own lifecycle. */
        internal val activityObserver = LifecycleEventObserver { _, event -> instance.onActivityEvent(event) }
    }
}
