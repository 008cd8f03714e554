/*
 * Shows splash ads in two settings. SplashAdPage is a navigation destination: it tells the view
 * model the ad is showing and reports the ad's events with the given chance and request ids. It
 * pops itself off the back stack once the click jump or token-back call finishes or falls back,
 * and it blocks back gestures meanwhile. ColdSplashAd reports show, click and close with the user
 * and session ids and stores the show time. When its ad closes, it replaces the first back stack
 * entry with the main screen.
 */
package app.cytelor.ui

import xml.SplashAdView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import app.activation.DataStoreHelper
import app.activation.EventReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.velbenia.app.cytelor.MainNavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlin.jvm.internal.Ref
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SplashAdPage(chanceId: String, requestId: String) {
    FullScreenEffect()
    val nav = koinInject<NavBackStack<NavKey>>()
    val viewModel = koinViewModel<AppViewModel>()

    // The effect is keyed on Unit, so the show is reported once when the page enters composition
    // and not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.onSplashAdShow(chanceId, requestId)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        SplashAdView(
            modifier = Modifier.fillMaxSize(),
            chanceId = chanceId,
            onAdShown = {
                logV("SplashAd") { "Show($chanceId, $requestId)" }
            },
            onAdClicked = { _, _ ->
                logI("SplashAd") { "Click($chanceId, $requestId)" }
                viewModel.clickJump(
                    token = requestId,
                    clickId = "click_splash_$chanceId",
                    readyFallback = {
                        logW("SplashAd") { "ClickJump Fallback($it)" }
                        nav.removeLastOrNull()
                    }
                ) {
                    logD("SplashAd") { "ClickJump Done($it)" }
                    // Both outcomes of the click jump leave the ad page, and removeLastOrNull does
                    // nothing on an empty stack.
                    nav.removeLastOrNull()
                }
            },
            onAdSkipped = {
                logI("SplashAd") { "Skip($chanceId, $requestId)" }
            },
            onAdClosed = {
                logI("SplashAd") { "Close($chanceId, $requestId)" }
                EventReporter.logFailure("6", "", chanceId, "1", null, requestId)
                viewModel.tokenBack(
                    token = requestId,
                    eventId = "finish",
                    fallback = {
                        logW("SplashAd") { "TokenBack Fallback($it)" }
                        nav.removeLastOrNull()
                    }
                ) {
                    logD("SplashAd") { "TokenBack Done($it)" }
                    // The done path and the fallback path both pop the page, so closing leaves it
                    // whichever way tokenBack ends.
                    nav.removeLastOrNull()
                }
            },
        )
    }

    // An enabled handler with empty callbacks swallows back gestures while the ad shows
    val state = rememberNavigationEventState(NavigationEventInfo.None)
    NavigationEventHandler(
        state = state,
        isBackEnabled = true,
        onBackCompleted = {},
        onBackCancelled = {},
    )
}

/**
 * The cold start's splash ad, shown on the splash page once [SplashFlow] has it loaded: its show, click and close
 * are reported with the flow's ids, and closing it opens the main screen.
 */
@Composable
fun ColdSplashAd(backStack: NavBackStack<NavKey>, userId: MutableState<String>, sessionId: MutableState<String>) {
    // This is a plain Ref, not Compose state, so setting it on show triggers no recomposition;
    // remember keeps the same instance across recompositions.
    val shown = remember { Ref.BooleanRef() }
    val clicked = remember { mutableStateOf(false) }
    SplashAdView(
        modifier = Modifier.fillMaxSize(),
        chanceId = userId.value,
        onAdShown = {
            shown.element = true
            EventReporter.logFailure("4", "", userId.value, "0", null, sessionId.value)
            // the shown splash is reported and its time kept: the next one waits the config's interval
            GlobalScope.launch(Dispatchers.IO) {
                EventReporter.logFailure("8", "", userId.value, "0", null, sessionId.value)
                // The write runs on the IO dispatcher, off the main thread, and GlobalScope lets
                // it finish even if the ad leaves composition.
                DataStoreHelper.putLong(DataStoreHelper.getDataStore(), "last_splash_time", System.currentTimeMillis())
            }
        },
        onAdClicked = { _, _ ->
            clicked.value = true
            EventReporter.logFailure("2", "", userId.value, "0", null, sessionId.value)
        },
        onAdSkipped = {},
        onAdClosed = {
            EventReporter.logFailure("6", "", userId.value, "0", null, sessionId.value)
            backStack.set(0, MainNavKey)
        },
    )
}
