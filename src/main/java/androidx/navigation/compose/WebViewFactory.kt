/*
 * Packs the arguments for one of two single-argument callbacks into one function object chosen by
 * mode. Mode 0 passes its seven values, plus the AnimatedContentTransitionScope given at call
 * time, to NavHostKt.d. Mode 1 receives a Context and builds a WebView in a fixed order: factory
 * or new view, update callback, layout params, saved state, clients, settings, dark mode, and
 * finally publication through the WebViewState. The slots are typed Any, so each field's meaning
 * depends on mode, and invoke casts them by mode.
 */
package androidx.navigation.compose

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import ca.b0
import compat.WebSettingsApi26
import webview.AppWebChromeClient
import webview.AppWebViewClient
import webview.WebViewState
import webview.WebViewWrapper

/**
 * Function object with two modes: mode 0 builds the content transition for the nav host,
 * mode 1 creates and configures a [WebView] for the given context.
 */
class WebViewFactory private constructor(
    val mode: Int,
    val floatMapOrLayoutParams: Any,
    val navigatorOrState: Any,
    val functionOrFactory: ((Any?) -> Any?)?,
    val functionOrUpdate: (Any?) -> Any?,
    val functionOrWebClient: Any,
    val stateOrOffscreenClient: Any,
    val mutableStateOrHolder: Any,
) : (Any?) -> Any? {

    constructor(
        floatMap: MutableObjectFloatMap<*>,
        navigator: ComposeNavigator,
        firstFunction: (Any?) -> Any?,
        secondFunction: (Any?) -> Any?,
        thirdFunction: (Any?) -> Any?,
        state: State<*>,
        mutableState: MutableState<*>,
    ) : this(0, floatMap, navigator, firstFunction, secondFunction, thirdFunction, state, mutableState)

    /**
     * Slot order differs from declaration order: layoutParams goes into the first slot, state into
     * the second, and the chrome client and view client fill the fifth and sixth slots. The mode-1
     * casts in invoke depend on this mapping.
     */
    constructor(
        factory: ((Any?) -> Any?)?,
        update: (Any?) -> Any?,
        layoutParams: FrameLayout.LayoutParams,
        state: WebViewState,
        webClient: AppWebChromeClient,
        offscreenClient: AppWebViewClient,
        holder: b0,
    ) : this(1, layoutParams, state, factory, update, webClient, offscreenClient, holder)

    override fun invoke(o: Any?): Any? {
        return when (mode) {
            0 -> NavHostKt.d(
                floatMapOrLayoutParams as MutableObjectFloatMap<*>,
                navigatorOrState as ComposeNavigator,
                functionOrFactory,
                functionOrUpdate,
                functionOrWebClient as (Any?) -> Any?,
                stateOrOffscreenClient as State<*>,
                mutableStateOrHolder as MutableState<*>,
                o as AnimatedContentTransitionScope<*>,
            )
            else -> {
                val layoutParams = floatMapOrLayoutParams as FrameLayout.LayoutParams
                val state = navigatorOrState as WebViewState
                val webClient = functionOrWebClient as AppWebChromeClient
                val offscreenClient = stateOrOffscreenClient as AppWebViewClient
                val holder = mutableStateOrHolder as b0
                val context = o as Context
                // A null factory, or a factory that returns null, falls back to a new WebView. A
                // non-null result that is not a WebView throws ClassCastException.
                val view = functionOrFactory?.invoke(context) as WebView? ?: WebView(context)
                // The update callback runs before everything below, so any layout params, client
                // or setting it applies that is also assigned below gets overwritten.
                functionOrUpdate.invoke(view)
                view.layoutParams = layoutParams

                // Restore previous state
                state.viewState?.let { view.restoreState(it) }
                // The chrome client receives the context before it is attached to the view.
                webClient.context = context
                view.webChromeClient = webClient
                view.webViewClient = offscreenClient
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null)

                val nativeSettings = view.settings
                val wconfig = state.webSettings()
                // These values are applied on every creation and replace whatever the factory or
                // update set for the same properties. For example, javaScriptEnabled ends up true
                // even if update set it to false.
                nativeSettings.apply {
                    javaScriptEnabled = true
                    userAgentString = wconfig.customUserAgent
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                    val ws = state.webSettings().androidSettings
                    // The API 26 and API 33 steps run with the settings as receiver, before the
                    // fixed assignments below. If they touch any of those properties, the later
                    // assignment wins.
                    if (Build.VERSION.SDK_INT >= 26) {
                        WebSettingsApi26.configure(this)
                    }
                    if (Build.VERSION.SDK_INT >= 33) {
                        androidx.core.text.util.b.f(this)
                    }
                    // This sets the view's background, not a WebSettings property. The color comes
                    // from webSettings() and is converted to an ARGB Int.
                    view.setBackgroundColor(state.webSettings().backgroundColor.toArgb())
                    allowFileAccess = false
                    textZoom = 100
                    useWideViewPort = false
                    standardFontFamily = ws.standardFontFamily
                    defaultFontSize = 16
                    loadsImagesAutomatically = true
                    domStorageEnabled = false
                    mediaPlaybackRequiresUserGesture = true
                }

                // Follow the system night mode when the WebView supports forced dark rendering
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    // Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES turns forced
                    // dark on, so both UNDEFINED and NO map to FORCE_DARK_OFF.
                    val nightModeSetting = if ((view.resources.configuration.uiMode
                            and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                        WebSettingsCompat.FORCE_DARK_ON
                    } else {
                        WebSettingsCompat.FORCE_DARK_OFF
                    }
                    WebSettingsCompat.setForceDark(view.settings, nightModeSetting)

                    // The strategy feature is checked on its own and only inside the FORCE_DARK
                    // branch, so it is never set when forced dark is unsupported.
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                        WebSettingsCompat.setForceDarkStrategy(
                            view.settings,
                            WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                        )
                    }
                }
                // The view is published last, wrapped together with holder, so anything observing
                // state.webView receives a view that is already configured.
                state.webView.value = WebViewWrapper(view, holder)
                view
            }
        }
    }
}
