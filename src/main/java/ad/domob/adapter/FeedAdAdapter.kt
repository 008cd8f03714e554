/*
 * Wraps a Domob template feed ad: startLoadTimer requests it, the first returned ad is kept with
 * this class as its listener, and showInternal moves its view into the caller's container.
 */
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

internal class FeedAdAdapter(context: Context, @JvmField val allianceAd: AllianceAd) : FeedAdImpl(context, allianceAd),
    DMLoadTemplateAdListener, DMTemplateAd.AdListener {
    var ad: DMTemplateAd? = null

    override fun startLoadTimer(timeout: Long) {
        val context = context ?: return loadFail(100000009, "无效的Context")
        // Each request gets a fresh random UUID with hyphens stripped, which leaves 32 hex
        // characters; the timeout argument is not used here.
        val adConfig = DMAdConfig().setRequestId(UUID.randomUUID().toString().replace("-", ""))
            .setCodeId(allianceAd.adPosId)
            .setCloseDislikeDialog(true)
            .setOnViewRemoveNotDestroy(true)
        DMAdSdk.getInstance().loadFeedAdTemplate(context, adConfig, this)
    }

    override fun onDestroy() {
        ad?.destroy()
        ad = null
    }

    override fun getAdView(): View? {
        return ad?.getTemplateView()
    }

    override fun getBiddingEcpm(): Int {
        return maxOf(0, 0)
    }

    override fun showInternal(target: Any?): Boolean {
        // The view is first detached from any earlier parent, since an Android view can have only
        // one parent; a target that is not a ViewGroup throws ClassCastException.
        val view = getAdView() ?: return false
        (view.parent as? ViewGroup)?.removeView(view)
        (target as ViewGroup).addView(view)
        return true
    }

    override fun onLoadSuccess(ads: List<DMTemplateAd>) {
        // An empty list fails the load with code 100000005 and a no-ad message.
        ad = ads.firstOrNull()?.also { it.setAdListener(this) } ?: return loadFail(100000005, "无广告返回")
        dispatchLoadResult(null)
    }

    override fun onLoadFail(code: Int, msg: String?) = loadFail(code, msg)

    override fun onAdShow() = expose()

    override fun onAdClick() = clickAd()

    /**
     * Closing only removes the view from its container; no close is reported to the base class.
     */
    override fun onAdClose() {
        (getAdView()?.parent as? ViewGroup)?.removeView(getAdView())
    }
}
