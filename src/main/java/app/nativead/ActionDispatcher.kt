/*
 * Routes one-argument callbacks by an integer id to small, unrelated actions, such as adding
 * material views to ad wrappers, matching weakly held views, filling request parameters, reporting
 * failures, scanning text and delivering load results. The receiver and id are fixed at
 * construction, and invoke casts both receiver and argument to whatever that id expects, so a
 * mismatched pair throws ClassCastException. Cases that only act return Unit, and the rest return
 * a Boolean, an Int or null.
 */
package app.nativead

import android.view.View
import android.widget.RelativeLayout
import app.ads.SdkConfig2
import app.zendezo.download.SdkBootstrap
import app.banner.BannerAdWrapper
import app.ad.BaseAd
import app.crypto.Digests
import app.network.ApiRequest
import app.render.AdPresenter
import app.render.MaterialViewHolder
import app.splash.SplashAd
import app.tracking.WeakViewEntry
import com.pellaren.sdk.zendezo.api.AdFailException
import com.pellaren.sdk.zendezo.api.BYAdError
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/**
 * Shared implementation of several one-argument callbacks; [id] selects the behaviour
 * and [receiver] is the object the selected callback works on.
 */
class ActionDispatcher(private val receiver: Any?, private val id: Int) :
    Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Any id outside 0 to 7 falls through to the else branch, which treats the receiver as a
     * SplashAd.
     */
    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                val materialView = arg as MaterialViewHolder
                (receiver as InterstitialNativeAdWrapper).adView.addMaterialView(materialView)
                return Unit
            }
            1 -> {
                val materialView = arg as MaterialViewHolder
                (receiver as RewardNativeAdWrapper).adView.addMaterialView(materialView)
                return Unit
            }
            2 -> {
                val entry = arg as WeakViewEntry
                // This is an identity check, not equality: it is true only while the entry still
                // holds this exact layout. A cleared reference yields null and so gives false.
                return (entry.viewRef.get() as View?) === (receiver as RelativeLayout)
            }
            3 -> {
                val parameter = arg as JSONObject
                parameter.put("appId", SdkConfig2.appId)
                parameter.put("sdkVersion", "1.6.2")
                // When no app info is available, the package name is stored as an empty string
                // rather than omitted.
                parameter.put("pn", SdkBootstrap.appInfo?.packageName ?: "")
                val signatureSha1: ByteArray = Digests.digest(SdkBootstrap.appInfo?.signature, "SHA-1")
                // The SHA-1 bytes are joined as uppercase two-digit hex pairs separated by colons,
                // for example "0A:FF:…", and that string passes through encode before it is
                // stored.
                parameter.put("s1", SdkConfig2.encode(signatureSha1.joinToString(":") { "%02X".format(it) }))
                parameter.put("vid", SdkBootstrap.getVid())
                val request = receiver as ApiRequest
                // Only after the parameters are written is the request flagged and given its mode
                // and context.
                request.commonParamsAdded = true
                request.paramsMode = 2
                request.appContext = SdkBootstrap.appContext
                return Unit
            }
            4 -> {
                val error = arg as BYAdError
                val presenter = receiver as AdPresenter
                // Nothing happens when the presenter has no listener set.
                presenter.presentEventListener?.onAdShowFail(error)
                return Unit
            }
            5 -> {
                // Length of a quote marker: up to three spaces followed by '>'
                var index = (arg as Number).toInt()
                val line = receiver as String
                var count = 0
                while (count < 3 && index < line.length && line[index] == ' ') {
                    count++
                    index++
                }
                return if (index < line.length && line[index] == '>') {
                    count + 1
                } else {
                    null
                }
            }
            6 -> {
                val error = arg as AdFailException?
                val ad: BaseAd = receiver as BannerAdWrapper
                // Both branches pass the received value straight to notifyLoadResult, so a null
                // error arrives as null.
                if (error == null) {
                    ad.notifyLoadResult(null)
                } else {
                    ad.notifyLoadResult(error)
                }
                return Unit
            }
            7 -> {
                val pos = arg as qc.c
                val constraints = receiver as rc.d
                val lineConstraints = (constraints as rc.c).b(pos)
                val line = pos.d
                val eaten = xb.g_2.l(lineConstraints, line)
                var result: Boolean
                // The result is true only when u accepts the constraints and either l consumed the
                // whole line or the position after the consumed part has no a(). Every other path
                // gives false.
                if (xb.g_2.u(lineConstraints, constraints)) {
                    result = true
                    if (eaten < line.length) {
                        val next = pos.f(eaten + 1)
                        if (next?.a() != null) {
                            result = false
                        }
                    }
                } else {
                    result = false
                }
                return result
            }
            else -> {
                val error = arg as AdFailException?
                val ad: BaseAd = receiver as SplashAd
                if (error == null) {
                    ad.notifyLoadResult(null)
                } else {
                    ad.notifyLoadResult(error)
                }
                return Unit
            }
        }
    }
}
