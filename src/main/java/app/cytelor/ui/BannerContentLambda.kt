/*
 * Draws one banner tile for a FocusItem: a cropped image loaded with Sketch at a URL sized to the
 * box's width, a dark gradient over its top, and one line of white discount text picked by
 * language. The image state from rememberAsyncImageState is read back on each recomposition, so a
 * load error becomes a single report to EventReporter and a call to onFailed.
 */
package app.cytelor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.drarilio.sketch.AsyncImage
import com.github.drarilio.sketch.rememberAsyncImageState
import com.github.drarilio.sketch.request.ComposableImageRequest
import com.github.drarilio.sketch.request.LoadState
import com.github.drarilio.sketch.resize.Precision
import com.github.drarilio.sketch.resize.Scale
import app.activation.EventReporter
import model.FocusItem
import util.sizedImageUrl

internal class BannerContentLambda(
    val onFailed: (FocusItem) -> Unit, private val item: FocusItem, val language: String,
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val state = rememberAsyncImageState()
            // This check runs in the composition body, so onFailed fires on every recomposition
            // that still sees an Error state, not only the first one.
            if (state.loadState is LoadState.Error) {
                // The load failure is reported only once
                if (!EventReporter.imageErrorReported) {
                    EventReporter.report(6, "11", null, null)
                    // Setting the shared flag right after reporting stops any later failure, in
                    // this banner or another, from being reported again.
                    EventReporter.imageErrorReported = true
                }
                onFailed(item)
            }
            AsyncImage(
                request = ComposableImageRequest(sizedImageUrl(constraints.maxWidth, item.picture)) {
                    precision(Precision.LESS_PIXELS)
                    scale(Scale.CENTER_CROP)
                    setExtra(key = "sketch#thumbnail", value = sizedImageUrl(200, item.picture))
                },
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                state = state,
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image so it lies on top: 60% black at the top fades to transparent
            // by the middle and stays transparent to the bottom.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.Black.copy(alpha = 0.6f),
                                Color.Transparent,
                                Color.Transparent
                            )
                        )
                    )
            )
            // The text falls back from the exact language to en-US, then en, then any value, then
            // an empty string; with language fr-FR and only an en entry, the en text is shown.
            Text(
                modifier = Modifier.padding(start = 14.dp, top = 5.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                text = item.focusDiscounts[language] ?: item.focusDiscounts["en-US"]
                ?: item.focusDiscounts["en"] ?: item.focusDiscounts.values
                    .firstOrNull() ?: "", color = Color.White, fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}
