package material

import ads.base.AdImageInfo
import com.baidu.mobads.sdk.api.NativeResponse
import com.pellaren.sdk.zendezo.widgets.WidgetSize

/** A Baidu native response's main material: its video, or else its image. */
fun NativeResponse.toImageInfo(): AdImageInfo? {
    val size = WidgetSize(mainPicWidth, mainPicHeight)
    return if (materialType == NativeResponse.MaterialType.VIDEO) {
        videoUrl?.let { AdImageInfo(it, 3, size) }
    } else {
        imageUrl?.let { AdImageInfo(it, 1, size) }
    }
}
