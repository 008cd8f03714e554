/*
 * Draws a slider track for a Material3 Slider as a Box of fixed height with two stacked images.
 * The full inactive track image is at the bottom, and the active image on top covers a share of
 * the width from the start edge. The object is a plain function of (SliderState, Composer, Int).
 * It forwards that call into a remembered composable lambda, so it can be passed where a
 * composable track slot is expected. The height is in dp, and the width is a fraction of the
 * available width. Neither reads the slider state, so the fill only changes when a new instance is
 * built with a new width.
 */
package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.resource.IconCatalog
import org.jetbrains.compose.resources.painterResource

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class MicroscopeSliderBackground(
    private val height: Float,
    private val width: Float
) : (SliderState, Composer, Int) -> Unit {
    override fun invoke(sliderState: SliderState, composer: Composer, int: Int) {
        // A composable lambda compiles to this function type, so it can be called with the given composer.
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(sliderState, composer, int)
    }

    /**
     * The lambda is built once per instance, and its SliderState argument is ignored.
     */
    private val content: @Composable (SliderState) -> Unit = { _ ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Box draws its children in order, so this inactive image is drawn first and sits
            // below the fill.
            val backgroundPainter = painterResource(IconCatalog.icSliderTrackInactive.value)
            Image(
                painter = backgroundPainter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // This is drawn after the background, so it overlays it.
            val fillPainter = painterResource(IconCatalog.icSliderTrackActive.value)
            Image(
                painter = fillPainter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(width)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(6.dp)),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
