/*
 * Runs one of a fixed set of parameterless actions on receiver, chosen by caseIndex. Each case
 * casts receiver to the type it expects, so a mismatched pair throws ClassCastException. Cases
 * that act only by side effect return Unit. The others return a Boolean node check, an AdRequest
 * built from reward load parameters, a loading binding, a parseMax result or a list of views.
 * Indexes above 10, and negative ones, fall through to the reward view case.
 */
package app.ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import app.zendezo.download.AdLogHolder
import app.zendezo.download.SdkBootstrap
import app.binding.LoadingBinding
import app.compat.VersionCompatUtils
import app.holder.FeedAdHolder
import app.holder.NativeAdHolder
import app.material.MaterialClickHolder
import app.material.MaterialListBinder
import app.tree.Node
import app.node.ParentNode
import app.node.check.NodeChecks
import app.tree.CompositeNode
import app.node.types.NodeTypes
import com.pellaren.sdk.zendezo.api.BYRewardAdLoadParameters
import com.pellaren.sdk.zendezo.widgets.BaseAggregateAdFragment
import com.pellaren.sdk.zendezo.widgets.interstitialad.CommonNativeInterstitialAdView
import com.pellaren.sdk.zendezo.widgets.reward.CommonNativeRewardAdView

internal class SwitchFunction0(val receiver: Any, val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (this.caseIndex) {
            0 -> {
                receiver as FeedAdCache
                AdLogHolder.adLogger.log(Log.VERBOSE, "aggregate add all close")
                Unit
            }
            1 -> {
                val adView: ParentNode = receiver as CompositeNode
                // True when the node itself passes the check, or when any direct child of type
                // CHECKED_CHILD passes. Other children are not checked.
                NodeChecks.check(adView) || adView.children.any {
                    val child = it as Node
                    child.type == NodeTypes.CHECKED_CHILD && NodeChecks.check(child)
                }
            }
            2 -> {
                receiver as DataStorePrefs
                receiver.invoke(null, true)
                Unit
            }
            3 -> {
                val render = receiver as BYRewardAdLoadParameters
                val adType = SdkConfig2.findAdpConfig(render.adp)
                val pooledLength = if (adType == null) 30_000 else adType.pooledLength
                // Example with pooledLength 30000: a timeout of 5 becomes 5000, and a timeout of
                // 60 becomes 60000, which is capped to 30000. A timeout of 0 or less uses 30000
                // directly. Every path ends at 1000 or more.
                val timeout = if (render.timeout > 0) {
                    (render.timeout * 1_000).coerceAtMost(pooledLength).coerceAtLeast(1_000)
                } else {
                    pooledLength.coerceAtLeast(1_000)
                }
                // multiCache and canSkip are always false for requests built here.
                val req = AdRequest(render.adp, timeout, false, render.preload, false)
                req.stateCode = render.stateCode
                req.chanceId = render.chanceId
                // An empty requestId keeps the random id that AdRequest generated.
                if (render.requestId.length > 0) {
                    req.requestId = render.requestId
                }
                req
            }
            4 -> {
                val userAgent = WebSettings.getDefaultUserAgent(receiver as Context)
                // Caches the default WebView user agent in SdkBootstrap.userAgent.
                SdkBootstrap.userAgent.set(userAgent)
                Unit
            }
            5 -> {
                val inflater = LayoutInflater.from((receiver as BaseAggregateAdFragment).requireContext())
                // The view is inflated with a null parent, so no container layout params are
                // applied before binding.
                LoadingBinding.bind(inflater.inflate(com.velbenia.app.cytelor.R.layout.byadu_loading_view, null, false))
            }
            6 -> {
                val binder = receiver as MaterialListBinder
                binder.setMaterials(emptyList())
                Unit
            }
            7 -> {
                val clickHolder = receiver as MaterialClickHolder
                clickHolder.view.setClickable(true)
                Unit
            }
            8 -> {
                VersionCompatUtils.parseMax((receiver as NativeAdHolder).binding.root)
            }
            9 -> {
                VersionCompatUtils.parseMax((receiver as FeedAdHolder).binding.root)
            }
            10 -> {
                val views = ArrayList<View>()
                val adView = receiver as CommonNativeInterstitialAdView
                views.add(adView.binding.root)
                views.add(adView.binding.closeButton)
                views.add(adView.binding.titleView)
                if (adView.buttonIgnore.ignoreSeconds > 0) {
                    views.add(adView.binding.skipButton)
                }
                // Returned as a read-only List copy.
                views.toList()
            }
            else -> {
                val views = ArrayList<View>()
                val adView = receiver as CommonNativeRewardAdView
                views.add(adView.binding.root)
                views.add(adView.binding.byaduRewardMaterialView)
                views.toList()
            }
        }
    }
}
