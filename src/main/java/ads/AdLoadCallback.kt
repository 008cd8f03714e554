package ads

import android.content.Context
import callback.CallbackRunnable
import com.pellaren.sdk.zendezo.ad.AdType
import com.zenrerio.pegasus.mobile.sdk.AdInfo
import com.zenrerio.pegasus.mobile.sdk.GetAdCallback
import app.ads.AdRequest
import app.ads.CallbackFunction1
import threading.MainThread

internal class AdLoadCallback(
    private val context: Context,
    private val request: AdRequest,
    private val adType: AdType,
    private val listener: CallbackFunction1,
) : GetAdCallback {
    override fun onGetAdComplete(adInfo: AdInfo?) {
        val param = adInfo?.let {
            Pair(adType, it)
        }
        if (param != null) {
            MainThread.post(LoadAdTask(context, request, param, listener))
        } else {
            MainThread.post(CallbackRunnable(7, listener, null))
        }
    }
}
