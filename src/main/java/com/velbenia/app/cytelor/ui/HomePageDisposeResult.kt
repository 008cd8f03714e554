/*
 * Cleanup for a Compose DisposableEffect: when the effect leaves composition, it clears
 * EventReporter.appVersion to an empty string and removes the observer from the owner's lifecycle.
 */
package com.velbenia.app.cytelor.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import app.cytelor.ui.NoOpLifecycleObserver
import app.activation.EventReporter

class HomePageDisposeResult(
    val lifecycleOwner: LifecycleOwner,
    val observer: NoOpLifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        EventReporter.appVersion = ""
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
