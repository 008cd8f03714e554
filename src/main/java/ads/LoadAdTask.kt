/*
 * Runs on the main thread after AdLoadCallback posts it. Maps the ad type to a concrete ad built
 * from the AdInfo and sized to the context's widget size.
 */
package ads

import android.content.Context
import com.pellaren.sdk.zendezo.ad.AdType
import com.zenrerio.pegasus.mobile.sdk.AdInfo
import utils.widgetSize
import app.ads.AdRequest
import app.zendezo.thread.MainThread
import com.pellaren.sdk.zendezo.api.BYAdEntity

internal class LoadAdTask(
    private val context: Context,
    private val request: AdRequest,
    private val adResult: Pair<AdType, AdInfo>,
    private val listener: (BYAdEntity?) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val (adType, adInfo) = adResult
        val size = context.widgetSize

        // ad types at positions 4 and 5 are shown as feed ads, 6 as a splash ad
        val ad = when (adType.ordinal) {
            4, 5 -> FeedAd(context, request, adInfo, size)
            6 -> SplashAd2(context, request, adInfo)
            else -> null
        }

        // The result, which is null for any other type, is posted again rather than passed
        // directly, so the listener runs in a later main-thread task.
        MainThread.post { listener(ad) }
    }
}
