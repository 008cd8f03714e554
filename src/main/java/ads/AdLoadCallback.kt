/*
 * Turns the ad service's completion callback into a built ad entity. A non-null AdInfo with a
 * context goes to LoadAdTask on the main thread; any other case reports null to the listener, also
 * through the main thread.
 */
package ads

import android.content.Context
import com.pellaren.sdk.zendezo.ad.AdType
import com.zenrerio.pegasus.mobile.sdk.AdInfo
import com.zenrerio.pegasus.mobile.sdk.GetAdCallback
import app.ads.AdRequest
import app.zendezo.thread.MainThread
import com.pellaren.sdk.zendezo.api.BYAdEntity

internal class AdLoadCallback(
    private val context: Context?,
    private val request: AdRequest,
    private val adType: AdType,
    private val listener: (BYAdEntity?) -> Unit,
) : GetAdCallback {
    override fun onGetAdComplete(adInfo: AdInfo?) {
        val param = adInfo?.let {
            Pair(adType, it)
        }
        if (param != null && context != null) {
            MainThread.post(LoadAdTask(context, request, param, listener))
        } else {
            MainThread.post { listener(null) }
        }
    }
}
