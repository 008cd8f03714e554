/*
 * Zero-argument action on a BatchAdLoader: kind 0 requests ads, 1 calls tryStart, 2 and others
 * return AdResponseHandler kinds 1 and 2 without invoking them.
 */
package app.ads

class AdLoadAction(
    val loader: BatchAdLoader,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                loader.requestAds()
                Unit
            }
            1 -> {
                loader.tryStart()
                Unit
            }
            2 -> AdResponseHandler(loader, 1)
            else -> AdResponseHandler(loader, 2)
        }
    }
}
