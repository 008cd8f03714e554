package ads

import com.pellaren.sdk.zendezo.widgets.splashad.OptimizeSplashAdView

/** The splash view a backend splash ad made for its container. */
class SplashViewHolder {
    var view: OptimizeSplashAdView? = null
}
