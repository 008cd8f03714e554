/*
 * Adapts lifecycle callbacks to one of three handlers picked by mode: NavControllerImpl.g,
 * SavedStateRegistryImpl.a, or, for any other mode, a MutableState<Boolean> flag. The target is
 * cast on every event, so it must match the mode it was built with.
 */
package androidx.navigation.internal

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.internal.SavedStateRegistryImpl

class LifecycleEventDispatcher(
    val target: Any?,
    val mode: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> NavControllerImpl.g(target as NavControllerImpl, source, event)
            1 -> SavedStateRegistryImpl.a(target as SavedStateRegistryImpl, source, event)
            else -> {
                // Tracks whether the owner is between ON_START and ON_STOP
                @Suppress("UNCHECKED_CAST")
                val started = target as MutableState<Boolean>
                // All other events, including ON_RESUME, ON_PAUSE and ON_DESTROY, leave the flag
                // as it was.
                when (event) {
                    Lifecycle.Event.ON_START -> started.value = true
                    Lifecycle.Event.ON_STOP -> started.value = false
                    else -> {}
                }
            }
        }
    }
}
