// Stand-in: com.multiplatform.webview.web WebView, rememberWebViewState, LoadingState (compose-webview-multiplatform,
// its Android side not served): an android.webkit.WebView hosted through AndroidView, loading the state's URL.
package com.multiplatform.webview.web

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState

sealed class LoadingState {
    data object Initializing : LoadingState()

    data class Loading(val progress: Float) : LoadingState()

    data object Finished : LoadingState()
}

class WebSettings {
    var isJavaScriptEnabled = true
    var customUserAgentString: String? = null
}

class WebViewState internal constructor(val url: String) {
    val webSettings = WebSettings()
    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
        internal set
    var canGoBack by mutableStateOf(false)
        internal set
}

@Composable
fun rememberWebViewState(url: String, settings: (WebSettings) -> Unit = {}): WebViewState =
    remember(url) { WebViewState(url).also { settings(it.webSettings) } }

@Composable
fun WebView(state: WebViewState, modifier: Modifier = Modifier, captureBackPresses: Boolean = true) {
    var webView by remember { mutableStateOf<android.webkit.WebView?>(null) }
    NavigationBackHandler(
        state = rememberNavigationEventState(NavigationEventInfo.None),
        isBackEnabled = captureBackPresses && state.canGoBack,
        onBackCompleted = { webView?.goBack() },
    )
    AndroidView(factory = { context ->
        android.webkit.WebView(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                    if (state.loadingState !is LoadingState.Finished) state.loadingState = LoadingState.Loading(newProgress / 100f)
                }
            }
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
                    state.loadingState = LoadingState.Loading(0f)
                }

                override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                    state.loadingState = LoadingState.Finished
                    state.canGoBack = view.canGoBack()
                }
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            setBackgroundColor(Color.WHITE)
            settings.apply {
                javaScriptEnabled = state.webSettings.isJavaScriptEnabled
                state.webSettings.customUserAgentString?.let { userAgentString = it }
                allowFileAccess = false
                textZoom = 100
                useWideViewPort = false
                defaultFontSize = 16
                loadsImagesAutomatically = true
                domStorageEnabled = false
                mediaPlaybackRequiresUserGesture = true
            }
            loadUrl(state.url)
            webView = this
        }
    }, modifier = modifier)
}
