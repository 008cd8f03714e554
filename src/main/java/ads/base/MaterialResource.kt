package ads.base

import android.graphics.Bitmap

enum class AdMaterialType { AD_TYPE_NATIVE, AD_TYPE_IMAGE, AD_TYPE_VIDEO }

enum class MaterialType { UNKNOWN, IMAGE, GIF, VIDEO }

/** What a native ad's full-screen form shows: its material, the loaded images by key, and the ad's logos. */
class MaterialResource(
    val material: Material,
    val imageInfo: Image,
    val bitmaps: Map<String, Bitmap>,
    val adLogo: Bitmap?,
    val brandLogo: Bitmap,
) {
    class Material(val type: AdMaterialType)

    class Image(val type: MaterialType, val key: String)
}
