/*
 * Ignores every lifecycle event it receives; registering it changes nothing about its owner.
 */
package app.cytelor.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NoOpLifecycleObserver :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

}
