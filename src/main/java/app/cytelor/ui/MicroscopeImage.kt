/*
 * Supplies a Compose slider thumb that draws the catalog's slider-thumb icon as a square image of
 * the size given at construction.
 */
package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.resource.IconCatalog
import org.jetbrains.compose.resources.painterResource

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class MicroscopeImage(private val size: Dp) : @Composable (SliderState) -> Unit {
    @Composable
    override fun invoke(state: SliderState) {
        val painter = painterResource(IconCatalog.icSliderThumb.value)
        // A null contentDescription marks the thumb as decorative for accessibility services.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(size)
        )
    }
}
