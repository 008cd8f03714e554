package app.ads

import android.content.Context
import app.ad.BaseAd
import com.pellaren.sdk.zendezo.ad.AdType

/** A native ad that can be shown as another kind (splash, interstitial, reward, banner). */
interface SdkAdKind {
    fun convertTo(context: Context?, type: AdType): BaseAd?
}
