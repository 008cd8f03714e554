package ad.domob.adapter

import android.app.Activity
import android.content.Context
import app.ad.RewardAdImpl
import app.ads.AllianceAd
import com.pellaren.sdk.zendezo.api.BYAdValidityStatus
import com.domob.sdk.common.config.DMAdConfig
import com.domob.sdk.platform.DMAdSdk
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd
import java.util.UUID

internal class RewardAdAdapter(context: Context?, adInfo: AllianceAd) :
    RewardAdImpl(context, adInfo), DMTemplateAd.RewardAdListener {
    override val adInfo: AllianceAd = adInfo

    override fun startLoadTimer(timeout: Long) {
        val context = context ?: return loadFail(100000009, "无效的Context")
        val adConfig = DMAdConfig().setRequestId(UUID.randomUUID().toString().replace("-", ""))
            .setCodeId(adInfo.adPosId)
            .setRewardTime(15)
        DMAdSdk.getInstance().loadRewardVideoAdTemplate(context, adConfig, RewardAdLoadListener())
    }

    override fun onDestroy() {
    }

    override fun getBiddingEcpm(): Int {
        return maxOf(0, 0)
    }

    override fun getValidityStatus(): BYAdValidityStatus {
        return if (isLoaded()) BYAdValidityStatus.Available else BYAdValidityStatus.Invalid
    }

    override fun showInternal(container: Activity): Boolean {
        return false
    }
}
