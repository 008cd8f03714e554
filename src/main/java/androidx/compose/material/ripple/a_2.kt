/*
 * Defers one of sixteen unrelated actions until a Runnable is run, so one class can serve many
 * call sites. The constructor stores the target object and the action selector without checking
 * either. When run, the selector picks the action, the target is cast to the type that action
 * expects, and one call is made.
 */
package androidx.compose.material.ripple

import app.ad.BaseAd
import androidx.compose.ui.Actual_androidKt
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.test.android.WindowCapture_androidKt
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.util.Consumer
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import androidx.webkit.WebViewCompat
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import com.pellaren.sdk.zendezo.widgets.bannerad.BYBannerView
import com.pellaren.sdk.zendezo.widgets.splashad.OptimizeSplashAdView
import handler.DeferredHandler
import kotlin.jvm.internal.c0_2

/** Runnable that runs one of several merged actions, chosen by [a], on the target [b]. */
class a_2(val b: Any?, val a: Int) : Runnable {
    /**
     * A target whose type does not match the selected action fails here with a ClassCastException,
     * not when the instance is built.
     */
    override fun run() {
        // Selectors 0 to 14 each map to a listed action. Every other value, negative ones
        // included, falls through to the splash view's delayed skip button.
        when (a) {
            0 -> RippleHostView.a(b as RippleHostView)
            1 -> Actual_androidKt.a(b as Function0<*>)
            2 -> AndroidContentCaptureManager.a(b as AndroidContentCaptureManager)
            3 -> WindowCapture_androidKt.c(b as c0_2)
            4 -> TextInputServiceAndroid.a(b as TextInputServiceAndroid)
            5 -> Carousel.a(b as Carousel)
            6 -> `RoomTrackingLiveData$observer$1`.a(b as RoomTrackingLiveData<*>)
            7 -> WebViewCompat.b(b as WebViewCompat.WebViewStartUpCallback)
            8 -> WindowAreaControllerImpl.c(b as WindowAreaPresentationSessionCallback)
            9 -> WindowAreaControllerImpl.b(b as WindowAreaSessionCallback)
            10 -> WindowAreaControllerImpl.RearDisplaySessionConsumer.b(b as WindowAreaControllerImpl.RearDisplaySessionConsumer)
            11 -> ExtensionWindowBackendApi0.a(b as Consumer<*>)
            // Unlike the other branches, this one calls the ad directly, reporting a show failure
            // with a fixed code and message.
            12 -> (b as BaseAd).showFail(100000019, "显示广告超时")
            13 -> (b as DeferredHandler).handleDeferred()
            14 -> BYBannerView.runStartRefresh(b as BYBannerView)
            else -> OptimizeSplashAdView.showSkipButtonLater(b as OptimizeSplashAdView)
        }
    }
}
