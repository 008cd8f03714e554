package ad.domob.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ad.FeedAdImpl
import app.ads.AllianceAd
import com.domob.sdk.common.config.DMAdConfig
import com.domob.sdk.platform.DMAdSdk
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd
import java.util.UUID

internal class FeedAdAdapter(context: Context?, adInfo: AllianceAd) : FeedAdImpl(context, adInfo),
    DMLoadTemplateAdListener, DMTemplateAd.AdListener {
    override fun startLoadTimer(timeout: Long) {
        val context = context ?: return loadFail(100000009, "无效的Context")
        val adConfig = DMAdConfig().setRequestId(UUID.randomUUID().toString().replace("-", ""))
            .setCodeId(adInfo.adPosId)
            .setCloseDislikeDialog(true)
            .setOnViewRemoveNotDestroy(true)
        DMAdSdk.getInstance().loadFeedAdTemplate(context, adConfig, this)
    }

    override fun onDestroy() {
    }

    override fun getAdView(): View? {
        return null
    }

    override fun getBiddingEcpm(): Int {
        return maxOf(0, 0)
    }

    override fun showInternal(container: ViewGroup): Boolean {
        return false
    }
}
