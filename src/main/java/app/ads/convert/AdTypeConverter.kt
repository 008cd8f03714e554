package app.ads.convert

/** How a native ad is shown, from its show type (AdDeviceInfo.getAdTypeCode: 4 is the small-image feed). */
object AdTypeConverter {
    const val IMAGE = 1
    const val SMALL_IMAGE = 2
    const val GROUP_IMAGE = 3
    const val VIDEO = 4

    fun toAdType(typeCode: Int): Int = if (typeCode == 4) SMALL_IMAGE else IMAGE
}
