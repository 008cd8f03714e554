package ads.base

import com.pellaren.sdk.zendezo.widgets.WidgetSize

/** A native ad's material: its [url], its [type] (1 image, 2 icon, 3 video) and its size where known. */
data class AdImageInfo(val url: String, val type: Int, val size: WidgetSize?)
