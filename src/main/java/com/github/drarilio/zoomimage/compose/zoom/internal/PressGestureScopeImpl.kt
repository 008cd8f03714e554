package com.github.drarilio.zoomimage.compose.zoom.internal

import androidx.compose.ui.unit.Density
import na.Mutex

/**
 * Forwards all Density members to the given density, so px and dp conversions here use it.
 */
internal class PressGestureScopeImpl(
    density: Density
) : PressGestureScope, Density by density {

    private val mutex = Mutex()

    // Suspends until the press lock can be taken.
    suspend fun acquireLock() {
        mutex.lock(null)
    }
}
