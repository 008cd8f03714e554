/*
 * Shows a web page chosen by `PrivacyPageType` in a full-screen white column, with a title bar, a
 * progress bar while loading, and the web view itself. The URL is built once and remembered. The
 * web view state created from it feeds both the progress bar and the `WebView`. Both the title
 * bar's back icon and a completed system back gesture pop the last entry from the injected
 * navigation back stack.
 */
package app.cytelor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import app.download2.TitleView
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.ic_back
import app.resource.StringKeys
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewState
import org.koin.compose.koinInject
import com.velbenia.app.cytelor.privacy.PrivacyPageType

@Composable
fun PrivacyClausePage(privacyPage: PrivacyPageType) {
    val backStack = koinInject<NavBackStack<NavKey>>()
    // The timestamp query parameter keeps the page from being served from cache
    val url = remember { privacyPage.url + "?ts=${System.currentTimeMillis()}" }
    // JavaScript is switched on through the settings lambda when the state is created.
    val webViewState = rememberWebViewState(url) { settings ->
        settings.isJavaScriptEnabled = true
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Only `USER_TIP` gets the user-tip title; every other page type falls back to the privacy
        // clause title.
        val titleViewText = if (privacyPage == PrivacyPageType.USER_TIP) StringKeys.userTipTitle.value else StringKeys.privacyClauseTitle.value
        TitleView(
            text = titleViewText,
            icon = Res.drawable.ic_back,
            onClick = { backStack.removeLastOrNull() },
            modifier = Modifier.statusBarsPadding()
        )
        // Copying into a local `val` keeps the smart cast to `Loading` valid inside the `progress`
        // lambda below.
        val loadingState = webViewState.loadingState
        // The bar exists only while loading; once the state leaves `Loading`, it is removed from
        // the layout.
        if (loadingState is LoadingState.Loading) {
            LinearProgressIndicator(
                progress = { loadingState.progress },
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFFD2D8FF),
                trackColor = Color.Transparent
            )
        }
        // With `captureBackPresses` off, back presses are not used for the web view's own history,
        // so back leaves this page through the handler below.
        WebView(
            state = webViewState,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .navigationBarsPadding()
                .background(Color.White),
            captureBackPresses = false
        )
    }

    val internalBackHandlerState = rememberNavigationEventState(NavigationEventInfo.None)
    // Only a completed back gesture pops the stack; a cancelled one does nothing, and
    // `removeLastOrNull` just returns null if the stack is already empty.
    NavigationEventHandler(
        state = internalBackHandlerState,
        isBackEnabled = true,
        onBackCancelled = {},
        onBackCompleted = { backStack.removeLastOrNull() }
    )

}
