/*
 * Loads and shows a single TTAdSdk feed ad through the FeedAdImpl base. startLoadTimer requests
 * one ad sized to the widget, and the SDK replies on this object's listener methods. The first ad
 * returned is stored in feedAd before success is dispatched. showInternal then places the ad into
 * a ViewGroup container; an express ad is rendered once through the render listener, and later
 * shows reuse the rendered view. feedAd, container and adView are shared across these callbacks
 * and are released in onDestroy.
 */
package ads.manis.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ad.FeedAdImpl
import app.ads.AdErrorCode
import app.ads.AllianceAd
import app.zendezo.download.AdLogHolder
import android.graphics.Rect
import com.bytedance.sdk.openadsdk.TTAdDislike
import utils.isFullScreen
import utils.toPx
import utils.widgetSizeOf
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

class FeedAdAdapter(context: Context, @JvmField val allianceAd: AllianceAd) :
    FeedAdImpl(context, allianceAd), TTAdNative.FeedAdListener,
    MediationExpressRenderListener {

    @JvmField
    var feedAd: TTFeedAd? = null
    @JvmField
    var container: ViewGroup? = null
    @JvmField
    var adView: View? = null

    override fun onError(code: Int, message: String?) {
        log("onError, code: $code, message: $message")
        loadFail(code, message)
    }

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        log("onFeedAdLoad: ${ads?.size ?: 0}")
        // Only the first ad is kept. A null or empty list becomes an EmptyAdLoaded failure instead
        // of a success.
        val ttAd = ads?.firstOrNull()
        if (ttAd == null) {
            loadFailWith(AdErrorCode.EmptyAdLoaded)
            return
        }
        feedAd = ttAd
        dispatchLoadResult(null)
    }

    override fun onAdShow() {
        log("onAdShow")
        // The exposure area is the rendered view's global visible rectangle, or null if nothing
        // has been rendered yet.
        dispatchExpose(adView?.let { Rect().apply { it.getGlobalVisibleRect(this) } }, true)
    }

    override fun onAdClick() {
        log("onAdClick")
        clickAd()
    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        log("onRenderSuccess")
        // Uses the ad's own view rather than the view argument. It clears whatever group holds
        // that view's root, puts the view into the current container and remembers it, so later
        // shows skip rendering.
        val v = feedAd?.adView
        val p = v?.rootView?.parent
        (p as? ViewGroup)?.removeAllViews()

        container?.removeAllViews()
        container?.addView(v)
        adView = v
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        log("onRenderFail, code: $code, message: $msg")
        showFail(code, msg)
    }

    override fun getBiddingEcpm(): Int {
        // The best eCPM string is parsed as a double and truncated. For example "12.7" gives 12
        // and "-3" gives 0, while a missing or unparsable value also gives 0.
        return feedAd?.mediationManager?.bestEcpm?.ecpm?.toDoubleOrNull()?.toInt()
            ?.coerceAtLeast(0) ?: 0
    }

    override fun getAdView(): View? {
        return feedAd?.adView
    }

    override fun startLoadTimer(expiredTimeInMillis: Long) {
        val context = context ?: run {
            loadFailWith(AdErrorCode.InvalidContext)
            return
        }

        val size = context.widgetSizeOf()
        val width: Float
        val height: Float
        // In full screen a height of 0 is passed, so only the width is given as a fixed size.
        if (context.isFullScreen()) {
            width = context.toPx(size.width)
            height = 0f
        } else {
            width = context.toPx(size.width)
            height = context.toPx(size.height)
        }

        val adSlot = AdSlot.Builder()
            .setCodeId(allianceAd.adPosId)
            .setAdCount(1)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(width, height)
            .build()
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        adNative.loadFeedAd(adSlot, this)
    }

    override fun showInternal(container: Any?): Boolean {
        // A container that is not a ViewGroup throws. With no loaded ad the method returns false
        // before the container is stored.
        val container = container as ViewGroup
        val ad = this.feedAd ?: return false

        this.container = container

        val activity = container.context
        if (activity is Activity) {
            // A dislike callback is set only when the container's context is an Activity; choosing
            // any option closes the ad.
            feedAd?.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                override fun onShow() = Unit

                override fun onSelected(position: Int, value: String?, enforce: Boolean) = close()

                override fun onCancel() = Unit
            })
        }

        // For non-express ads no view is added here; the view is available through getAdView.
        if (ad.mediationManager?.isExpress == true) {
            ad.setExpressRenderListener(this)

            // Render once; an already rendered view is moved into the new container
            val adView = this.adView
            if (adView == null) {
                ad.render()
            } else {
                (adView.parent as? ViewGroup)?.removeAllViews()
                container.removeAllViews()
                container.addView(this.adView)
            }
        }
        return true
    }

    fun log(message: String) {
        AdLogHolder.logger.log(Log.VERBOSE, "Manis FeedAd $adInfo $message")
    }

    override fun onDestroy() {
        // The container is cleared before the SDK ad is destroyed, so the destroyed ad's view is
        // no longer attached.
        container?.removeAllViews()
        container = null
        feedAd?.destroy()
        feedAd = null
    }
}
