// Stand-in: the Domob ad SDK (com.domob.sdk; not served), the members the adapters call: init succeeds, a load
// answers one template ad with a blank view, events fire as it is shown, tapped, played and closed.
package com.domob.sdk.platform.interfaces.ad

import adstandin.AdScreen
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

interface DMLoadTemplateAdListener {
    fun onLoadSuccess(ads: List<DMTemplateAd>)
    fun onLoadFail(code: Int, msg: String?)
}

/** A loaded template ad: a blank view that is shown in a container or over an activity. */
class DMTemplateAd(private val context: Context) {
    interface AdListener {
        fun onAdShow()
        fun onAdClick()
        fun onAdClose()
    }

    interface AdInteractionListener : AdListener

    interface RewardAdListener : AdListener {
        fun onRewardVerify()
    }

    /** A splash that counts down closes with onAdClose, one that is skipped with onAdSkip alone. */
    interface SplashAdListener : AdListener {
        fun onAdSkip()
    }

    /** The stand-in's ads carry no bid. */
    val bidPrice = 0
    private var listener: AdListener? = null
    private var view: View? = null

    fun setAdListener(listener: AdListener?) {
        this.listener = listener
    }

    /** The feed template's view: shown once on screen, its close button closes it. */
    fun getTemplateView(): View = view ?: AdScreen.view(context, { listener?.onAdClick() }) { listener?.onAdClose() }.also {
        view = it
        it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                it.removeOnAttachStateChangeListener(this)
                AdScreen.post { listener?.onAdShow() }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    fun showSplashAd(container: ViewGroup) = AdScreen.fill(container, AdScreen.splash(context, { listener?.onAdShow() },
        { listener?.onAdClick() }, { (listener as? SplashAdListener)?.onAdSkip() ?: listener?.onAdClose() }, { listener?.onAdClose() }))

    fun showInteractionAd(activity: Activity) {
        AdScreen.cover(activity, { listener?.onAdClick() }, { listener?.onAdClose() })
        listener?.onAdShow()
    }

    fun showRewardVideoAd(activity: Activity) = AdScreen.video(activity, { listener?.onAdShow() }, { listener?.onAdClick() },
        { (listener as? RewardAdListener)?.onRewardVerify() }, { listener?.onAdClose() })

    fun destroy() {
        (view?.parent as? ViewGroup)?.removeView(view)
        view = null
        listener = null
    }
}
