package ad.domob.adapter

import android.content.Context
import android.view.ViewGroup
import app.ad.SplashAdImpl
import app.ads.AllianceAd
import com.domob.sdk.common.config.DMAdConfig
import com.domob.sdk.platform.DMAdSdk
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd
import java.util.UUID

internal class SplashAdAdapter(context: Context?, adInfo: AllianceAd) :
    SplashAdImpl(context, adInfo), DMTemplateAd.SplashAdListener {
    override fun startLoadTimer(timeout: Long) {
        val context = context ?: return loadFail(100000009, "无效的Context")
        val adConfig = DMAdConfig().setRequestId(UUID.randomUUID().toString().replace("-", ""))
            .setTemplateViewSize(0f, 0f)
            .setCodeId(adInfo.adPosId)
        DMAdSdk.getInstance().loadSplashAdTemplate(context, adConfig, SplashAdLoadListener())
    }

    override fun showInternal(container: ViewGroup): Boolean {
        return false
    }

    override fun onDestroy() {
    }

    override fun getBiddingEcpm(): Int {
        return maxOf(0, 0)
    }
}
