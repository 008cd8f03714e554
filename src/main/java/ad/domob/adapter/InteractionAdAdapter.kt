package ad.domob.adapter

import android.app.Activity
import android.content.Context
import app.ad.InterstitialAdImpl
import app.ads.AllianceAd
import com.domob.sdk.common.config.DMAdConfig
import com.domob.sdk.platform.DMAdSdk
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd
import java.util.UUID

internal class InteractionAdAdapter(context: Context?, adInfo: AllianceAd) :
    InterstitialAdImpl(context, adInfo), DMLoadTemplateAdListener,
    DMTemplateAd.AdInteractionListener {

    override val adInfo: AllianceAd = adInfo

    override fun startLoadTimer(timeout: Long) {
        val context = context ?: return loadFail(100000009, "无效的Context")
        val adConfig = DMAdConfig().setRequestId(UUID.randomUUID().toString().replace("-", ""))
            .setCodeId(adInfo.adPosId)
            .setInteractionAdClickCloseDialog(true)
        DMAdSdk.getInstance().loadInteractionAdTemplate(context, adConfig, this)
    }

    override fun onDestroy() {
    }

    override fun getBiddingEcpm(): Int {
        return maxOf(0, 0)
    }

    override fun showInternal(container: Activity): Boolean {
        return false
    }

}
