/*
 * Positions a chat item's popup menu as a Compose PopupPositionProvider, placing it from the
 * anchor's bounds and the popup's measured size. The placeBelow flag, fixed at construction, picks
 * the side. The window size and layout direction are not used, so the result is never clamped to
 * the window.
 */
package com.velbenia.app.cytelor.ui

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

class ChatItemMenuPositionProvider(
    val density: Density,
    val placeBelow: Boolean,
) : PopupPositionProvider {
    // Right-aligns the popup with the anchor and keeps a 14dp gap below or above it.
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // The gap is converted with the given density on each call: at density 2.0, 14dp becomes
        // 28px.
        val gapPx: Int = with(density) { 14.dp.roundToPx() }

        // Example: anchor right edge 300 and popup width 120 give x = 180. A popup wider than that
        // right edge gets a negative x.
        val x: Int = anchorBounds.right - popupContentSize.width
        // Example: anchor top 500, popup height 200, gap 28 gives y = 272 above. An anchor bottom
        // of 560 gives y = 588 below.
        val y: Int =
            if (placeBelow) anchorBounds.bottom + gapPx
            else anchorBounds.top - popupContentSize.height - gapPx

        return IntOffset(x, y)
    }
}
