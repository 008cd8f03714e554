/*
 * Runs a() with the given press gesture scope as receiver and suspends until it returns.
 */
package gesture.pointer

import com.github.drarilio.zoomimage.compose.zoom.internal.PressGestureScopeImpl

internal suspend fun pressGestureCoroutine(gestureScope: PressGestureScopeImpl) {
    with(gestureScope) {
        a()
    }
}
