/*
 * Runs on the main thread for a FullScreenAd. Kind 0 sends onAdClose and then drops the listener,
 * so later events go nowhere. Any other kind sends onAdPreparedResource when the listener supports
 * it.
 */
package app.ad

import com.pellaren.sdk.zendezo.api.OnBYAdEventListener
import com.pellaren.sdk.zendezo.widgets.feedad.OnAdPreparedResourceListener
import kotlin.jvm.internal.Lambda

class PresentEventCallback(
    val owner: FullScreenAd,
    val kind: Int,
) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                (owner.presentListener as OnBYAdEventListener?)?.onAdClose()
                owner.presentListener = null
            }
            else -> {
                (owner.presentListener as? OnAdPreparedResourceListener)?.onAdPreparedResource()
            }
        }
    }
}
