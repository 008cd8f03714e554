// Stand-in: androidx.activity.ComponentActivity (not served): an Activity that owns a lifecycle, a view-model store,
// a saved-state registry and the back (navigation event) dispatcher, and keeps the composition set by setContent.
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.useAndroidResourceEnvironment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigationevent.DirectNavigationEventInput
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner,
    NavigationEventDispatcherOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val savedStateController = SavedStateRegistryController.create(this)
    private val backInput = DirectNavigationEventInput()

    override val lifecycle: Lifecycle get() = lifecycleRegistry
    override val viewModelStore = ViewModelStore()
    override val savedStateRegistry: SavedStateRegistry get() = savedStateController.savedStateRegistry
    // Back with no handler left finishes the activity, as on a device.
    override val navigationEventDispatcher = NavigationEventDispatcher { finish() }.also { it.addInput(backInput) }

    /** The composition set by setContent, drawn off screen: its frame, taps, text and back. */
    var composeHost: ComposeHost? = null
        internal set

    private companion object {
        init {
            useAndroidResourceEnvironment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedStateController.performAttach()
        savedStateController.performRestore(null)
        ProcessLifecycleOwner.attach(application)
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        composeHost?.close()
        if (!isChangingConfigurations) viewModelStore.clear()
        super.onDestroy()
    }

    /** The system back: handed to the back handlers of the composition (NavigationEventHandler, NavDisplay). */
    @Deprecated("Back goes through the navigation event dispatcher")
    override fun onBackPressed() {
        backInput.backCompleted()
    }
}
