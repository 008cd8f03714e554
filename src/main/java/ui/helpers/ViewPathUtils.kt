package ui.helpers

import android.content.Context
import android.util.SparseArray
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.graphics.vector.PathBuilder

import okio.Path

import parsing.AdConfig
import parsing.AdConfigParser
import parsing.AdData
import parsing.AdDataParser

/**
 * Each PathBuilder extension continues from the builder's current point. Calls ending in
 * "Relative" take offsets from that point; the others take absolute coordinates.
 */
object ViewPathUtils {

    // Create an ImageView with the given ID
    fun createImageView(ctx: Context, id: Int): ImageView =
        ImageView(ctx).also { it.id = id }

    // Create a LinearLayout with the given ID
    fun createLinearLayout(ctx: Context, id: Int): LinearLayout =
        LinearLayout(ctx).also { it.id = id }

    // Create a TextView with the given ID
    fun createTextView(ctx: Context, id: Int): TextView =
        TextView(ctx).also { it.id = id }

    // Set the view's ID and create LinearLayout.LayoutParams of the given size
    fun TextView.createLinearLayoutParams(id: Int, width: Int, height: Int): LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(width, height).also { this.id = id }

    // Subtract value * scale from base, then multiply by factor
    fun scaleOffset(value: Float, scale: Float, base: Float, factor: Float): Float =
        (base - value * scale) * factor

    // Map ad type constants to a string
    fun adTypeName(adType: Int): String = when (adType) {
        // Only 1 and 2 map to names. Any other value throws NullPointerException, so callers must
        // pass one of these two.
        1 -> "reward"
        2 -> "interstitial"
        else -> throw NullPointerException()
    }

    // Create a PathBuilder, move to a point, then draw horizontal, vertical and horizontal lines
    fun buildLinePath(
        startX: Float, startY: Float,
        horizontalX: Float,
        verticalY: Float,
        endX: Float
    ): PathBuilder {
        // Every coordinate is absolute and the path is left open. For example, start (0,0) with
        // horizontalX 4, verticalY 3 and endX 1 visits (4,0), (4,3), (1,3).
        return PathBuilder().apply {
            moveTo(startX, startY)
            horizontalLineTo(horizontalX)
            verticalLineTo(verticalY)
            horizontalLineTo(endX)
        }
    }

    // Create a PathBuilder, move to a point, then draw horizontal, relative vertical and horizontal lines
    fun buildRelativeVerticalPath(
        startX: Float, startY: Float,
        horizontalX: Float,
        verticalDy: Float,
        endX: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            horizontalLineTo(horizontalX)
            // The offset is added to startY, because only x has changed so far. startY 2 with
            // verticalDy 3 ends at y 5.
            verticalLineToRelative(verticalDy)
            horizontalLineTo(endX)
        }
    }

    // Append vertical, horizontal, vertical and relative horizontal lines
    fun PathBuilder.appendVerticalHorizontalPath(
        verticalY: Float,
        horizontalX: Float,
        verticalY2: Float,
        horizontalDx: Float
    ) {
        // Only the last step is relative, measured from horizontalX. With horizontalX 5 and
        // horizontalDx -2 the path ends at x 3.
        verticalLineTo(verticalY)
        horizontalLineTo(horizontalX)
        verticalLineTo(verticalY2)
        horizontalLineToRelative(horizontalDx)
    }

    // Append relative horizontal, vertical, horizontal and vertical lines, then close
    fun PathBuilder.appendHorizontalVerticalHorizontalAndClose(
        horizontalDx: Float,
        verticalY: Float,
        horizontalX: Float,
        verticalY2: Float
    ) {
        // The first step is relative to the current point and the rest are absolute. close() then
        // joins back to the start of the subpath.
        horizontalLineToRelative(horizontalDx)
        verticalLineTo(verticalY)
        horizontalLineTo(horizontalX)
        verticalLineTo(verticalY2)
        close()
    }

    // Append a vertical line, a relative horizontal line and a relative line
    fun PathBuilder.appendVerticalHorizontalLine(
        verticalY: Float,
        horizontalDx: Float,
        lineDx: Float, lineDy: Float
    ) {
        // The relative steps chain: horizontalDx moves from the current x, then lineDx and lineDy
        // move from that new point.
        verticalLineTo(verticalY)
        horizontalLineToRelative(horizontalDx)
        lineToRelative(lineDx, lineDy)
    }

    // Append a closed path (line to, vertical line, horizontal line, close)
    fun PathBuilder.appendLinesAndClose(
        lineX: Float, lineY: Float,
        verticalY: Float,
        horizontalX: Float
    ) {
        // close() draws the last edge back to the most recent moveTo, so no explicit line to the
        // start is needed.
        lineTo(lineX, lineY)
        verticalLineTo(verticalY)
        horizontalLineTo(horizontalX)
        close()
    }

    fun parseAdDataArray(raw: SparseArray<*>): AdData {
        // A new parser is built on every call, so no parsing state carries over between arrays.
        return AdDataParser(raw).parse()
    }

    fun parseAdConfigArray(raw: SparseArray<*>): AdConfig {
        // A new parser is built per call, so consecutive arrays are parsed independently.
        return AdConfigParser(raw).parse()
    }

    // Class name of the number's runtime type followed by the suffix
    fun classNameOf(number: Number, suffix: String): String = number.javaClass.name + suffix

    // Prefix followed by the path's string form
    fun appendPath(path: Path, prefix: String): String = StringBuilder(prefix).append(path).toString()

    // Append relative horizontal line, then vertical line, then horizontal line
    fun PathBuilder.appendHorizontalVerticalPath(
        hLineDx: Float,
        vLineY: Float,
        hLineX: Float
    ) {
        // Only hLineDx is relative to the current x; vLineY and hLineX are absolute.
        horizontalLineToRelative(hLineDx)
        verticalLineTo(vLineY)
        horizontalLineTo(hLineX)
    }

    // Append relative vertical line, relative line and vertical line, then close
    fun PathBuilder.appendVerticalRelativeLineAndClose(
        verticalDy: Float,
        lineDx: Float,
        lineDy: Float,
        verticalY: Float
    ) {
        // The relative steps accumulate from the current point. verticalY after them is absolute.
        verticalLineToRelative(verticalDy)
        lineToRelative(lineDx, lineDy)
        verticalLineTo(verticalY)
        close()
    }

    // Append vertical, horizontal and vertical lines
    fun PathBuilder.appendVerticalHorizontalVertical(
        verticalY: Float,
        horizontalX: Float,
        verticalY2: Float
    ) {
        // All coordinates are absolute and nothing is closed, so callers can keep appending.
        verticalLineTo(verticalY)
        horizontalLineTo(horizontalX)
        verticalLineTo(verticalY2)
    }

    // Append a horizontal line, a relative line and a relative horizontal line
    fun PathBuilder.appendHorizontalRelativeLineHorizontal(
        horizontalX: Float,
        lineDx: Float, lineDy: Float,
        horizontalDx: Float
    ) {
        // horizontalDx is measured from the end of the relative line. From x 2, line dx 3 and
        // horizontalDx 1 end at x 6.
        horizontalLineTo(horizontalX)
        lineToRelative(lineDx, lineDy)
        horizontalLineToRelative(horizontalDx)
    }

    // Append a vertical line and close, then start a new subpath with a vertical line
    fun PathBuilder.appendLineCloseAndSubpath(
        verticalY: Float,
        moveToX: Float, moveToY: Float,
        verticalY2: Float
    ) {
        verticalLineTo(verticalY)
        close()
        // moveTo starts a separate subpath, so the next vertical line is not joined to the shape
        // just closed.
        moveTo(moveToX, moveToY)
        verticalLineTo(verticalY2)
    }

    // Append relative horizontal, relative vertical and relative line, then close
    fun PathBuilder.appendHorizontalVerticalLineAndClose(
        hRelX: Float,
        vRelY: Float,
        lineDx: Float,
        lineDy: Float
    ) {
        // The three relative steps add up. From (0,0), hRelX 2, vRelY 3 and a line of (1,-1) reach
        // (3,2) before close.
        horizontalLineToRelative(hRelX)
        verticalLineToRelative(vRelY)
        lineToRelative(lineDx, lineDy)
        close()
    }

    // Append a relative vertical line, a line and a relative horizontal line
    fun PathBuilder.appendRelativeVerticalLineRelativeHorizontal(
        verticalDy: Float,
        lineX: Float, lineY: Float,
        horizontalDx: Float
    ) {
        // lineTo jumps to an absolute point, so horizontalDx is measured from lineX.
        verticalLineToRelative(verticalDy)
        lineTo(lineX, lineY)
        horizontalLineToRelative(horizontalDx)
    }

    // Append a relative vertical line, a line and a horizontal line
    fun PathBuilder.appendRelativeVerticalLineHorizontal(
        verticalDy: Float,
        lineX: Float, lineY: Float,
        horizontalX: Float
    ) {
        // Only the first step is relative. The line and the horizontal step use absolute
        // coordinates.
        verticalLineToRelative(verticalDy)
        lineTo(lineX, lineY)
        horizontalLineTo(horizontalX)
    }

    // Append a relative line, a vertical line and a horizontal line
    fun PathBuilder.appendRelativeLineVerticalHorizontal(
        lineDx: Float, lineDy: Float,
        verticalY: Float,
        horizontalX: Float
    ) {
        // lineDx and lineDy are offsets from the current point. verticalY and horizontalX are
        // absolute.
        lineToRelative(lineDx, lineDy)
        verticalLineTo(verticalY)
        horizontalLineTo(horizontalX)
    }

    // Append a horizontal line, a line and another horizontal line
    fun PathBuilder.appendHorizontalLineHorizontal(
        horizontalX: Float,
        lineX: Float, lineY: Float,
        horizontalX2: Float
    ) {
        // All three steps are absolute, so the result does not depend on the starting point except
        // for where the first line begins.
        horizontalLineTo(horizontalX)
        lineTo(lineX, lineY)
        horizontalLineTo(horizontalX2)
    }
}
