package ads.base

import android.graphics.Bitmap
import com.pellaren.sdk.zendezo.widgets.WidgetSize

/** What a native ad's feed view shows. */
class FeedContent(
    val title: String?,
    val description: String?,
    val icon: Bitmap?,
    var image: Bitmap?,
    val imageSize: WidgetSize?,
)
