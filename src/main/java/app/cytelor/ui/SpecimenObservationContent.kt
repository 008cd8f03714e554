/*
 * Draws a specimen observation screen inside a width-aware box. A circular, white-bordered photo
 * is loaded from a URL with a brightness filter, optional blur and a remembered scale and offset
 * transform, and a captioned placeholder overlay is added when a caption is given. Below it sits
 * an item panel scaled to the screen width. The constructor fixes every input, and invoke only
 * hands the given scope and composer to the stored composable lambda, which does all the drawing.
 * The image load state flows out through imageState, and item choices flow through onSelect into
 * SpecimenItemPanel.
 */
package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.resource.IconCatalog
import types.ItemList
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.painterResource

class SpecimenObservationContent(
    val items: List<Any>,
    val specimen: ItemList,
    val coroutineScope: CoroutineScope,
    val onSelect: Function1<Any, Unit>,
    val blurRadius: Float,
    val scale: Float,
    val offsetX: Float,
    val offsetY: Float,
    val imageUrl: String,
    val imageState: MutableState<Boolean>,
    val caption: String,
    val saturation: Float
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ) {
        // A composable lambda compiles to this function type, so it can be called with the given composer.
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed)
    }

    /**
     * The photo Box and the panel are both direct children of the outer constraints scope. The
     * panel's top padding is what places it below the photo.
     */
    private val content: @Composable BoxWithConstraintsScope.() -> Unit = {
            val scope = this
            Box(
                Modifier.fillMaxWidth()
                    .aspectRatio(1f)
                    .border(4.dp, Color.White, CircleShape)
                    .clip(CircleShape)
            ) {
                // Scales the RGB channels to adjust the photo's brightness.
                val colorMatrix = ColorMatrix()
                // Each RGB channel is multiplied by twice the saturation while alpha stays at 1.
                // So saturation 0.5 leaves colours as they are, 0.25 halves them and 1.0 doubles
                // them.
                val channelScale = saturation * 2.0f
                colorMatrix.setToScale(channelScale, channelScale, channelScale, 1.0f)
                val colorFilter = ColorFilter.colorMatrix(colorMatrix)

                val imageModifier = Modifier.fillMaxSize()
                    .then(
                        if (blurRadius > 0.1f) {
                            Modifier.blur(blurRadius.dp)
                        } else {
                            Modifier
                        }
                    )
                    .graphicsLayer(
                        remember(scale, offsetX, offsetY) {
                            ScaleTranslateLambda(scale, offsetX, offsetY)
                        }
                    )

                // Each load state the image reports is written into imageState for whoever holds
                // that state.
                NetworkImage(
                    imageUrl,
                    imageModifier,
                    null,
                    contentScale = ContentScale.Crop,
                    colorFilter = colorFilter,
                    onState = { imageState.value = it }
                )

                // An empty caption skips the whole overlay and leaves just the photo.
                if (caption.isNotEmpty()) {
                    val patternPainter = painterResource(IconCatalog.icPlaceholderObservationSpecimen.value)
                    // The overlay uses the photo's scale but fixed offsets of 0.5 each, and it is
                    // remembered against scale alone.
                    val overlayTransform = remember(scale) {
                        ScaleTranslateLambda(scale, 0.5f, 0.5f)
                    }
                    // The overlay is drawn after the photo in the same Box and at the same square
                    // size, so it lies on top of the photo circle with its own border and clip.
                    val photoModifier = Modifier.fillMaxWidth()
                        .aspectRatio(1f)
                        .border(4.dp, Color.White, CircleShape)
                        .clip(CircleShape)
                        .graphicsLayer(overlayTransform)
                    Image(
                        painter = patternPainter,
                        contentDescription = "",
                        modifier = photoModifier,
                        contentScale = ContentScale.Crop
                    )

                    // The microscope icon and caption are centred in the circle above the pattern.
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val cornerPainter = painterResource(IconCatalog.icPlaceholderMicroscope.value)
                        Image(
                            painter = cornerPainter,
                            contentDescription = "",
                            modifier = Modifier.size(41.dp, 65.dp)
                        )

                        Text(
                            text = caption,
                            modifier = Modifier.padding(top = 20.dp),
                            color = Color(0xFF6375F4),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                }
            }

            val scaleFactor = scope.maxWidth / 375.dp
            SpecimenItemPanel(
                items,
                specimen,
                scaleFactor,
                coroutineScope,
                with(scope) {
                    // Dividing maxWidth by 375 dp gives a plain ratio, so a 750 dp wide box gives
                    // 2.0 and a 600 dp top offset. with(scope) is needed because align is only
                    // available inside a box scope.
                    Modifier.padding(top = 300.dp * scaleFactor).align(Alignment.TopStart)
                },
                onSelect
            )
    }
}
