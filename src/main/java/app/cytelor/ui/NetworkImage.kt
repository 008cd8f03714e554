package app.cytelor.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.ic_placeholder_observation_specimen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.painterResource
import java.net.URL

/**
 * A picture from the network (specimens, focus images) in a Compose Image: [placeholder] until it has loaded, and
 * when there is none or it fails. [onState] hears whether it has loaded.
 */
@Composable
fun NetworkImage(
    url: String?,
    modifier: Modifier,
    placeholder: Painter?,
    contentScale: ContentScale,
    colorFilter: ColorFilter?,
    onState: (Boolean) -> Unit = {},
) {
    val bitmap by produceState<ImageBitmap?>(null, url) {
        value = if (url.isNullOrEmpty()) null else withContext(Dispatchers.IO) {
            runCatching { org.jetbrains.skia.Image.makeFromEncoded(URL(url).readBytes()).toComposeImageBitmap() }.getOrNull()
        }
        onState(value != null)
    }
    Image(
        painter = bitmap?.let { BitmapPainter(it) } ?: placeholder ?: painterResource(Res.drawable.ic_placeholder_observation_specimen),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}
