/*
 * Builds the app's root Compose content and serves the shared navigation back stack through one
 * two-mode function object. AppContent reads the locale, session start time and privacy flag from
 * AppViewModel. It starts language loading, window-size handling and ad SDK setup as effects, and
 * registers AppLifecycleObserver with the current lifecycle owner. Pages are composed only once a
 * locale is known, and they are rebuilt whenever the locale or the session start time changes.
 */
package app.ads2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.ChangeLanguage
import org.koin.compose.viewmodel.koinViewModel

class AppContentLambda(
    val backStack: NavBackStack<NavKey>,
    val mode: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Created once per instance, so every composition call reuses the same tracked composable
     * lambda around AppContent.
     */
    private val content = composableLambdaInstance(-739256083, true, @Composable { AppContent(backStack) })

    /**
     * Any mode other than 0 expects a Composer and an Int, and other argument types fail the casts
     * with ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? =
        when (mode) {
            // Koin `single` definition handing out the shared back stack.
            0 -> backStack
            // Root content of the app, driven by the caller's composer.
            else -> content(first as Composer, second as Int)
        }
}

@Composable
fun AppContent(backStack: NavBackStack<NavKey>) {
    val viewModel = koinViewModel<AppViewModel>()
    val lang by viewModel.currentLocale.collectAsState()
    // AppLifecycleObserver sets this on resume when the device language differs from the chosen
    // one, and through the key below that rebuilds the pages.
    val startTime by viewModel.sessionStartTime.collectAsState()
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // ads run once the privacy terms are agreed
    val adReadyState = viewModel.privacyAccepted.collectAsState()
    // The State object itself is passed on, not just its value, so the SDK setup and the observer
    // read the flag's current value later.
    val isAdReady by adReadyState
    val searchText = remember { mutableStateOf("") }
    val observationText = remember { mutableStateOf("") }
    val selectedIndex = remember { mutableStateOf(0) }
    val windowInfo = LocalWindowInfo.current
    LaunchedEffect(Unit) { viewModel.loadLanguage() }
    LaunchedEffect(Unit) { AdController().onWindowSize(scope, viewModel, windowInfo) }
    // Relaunches on every change of the flag, but only acts when it is true.
    LaunchedEffect(isAdReady) { if (isAdReady) AdSdkCoroutine().initializeSdk(adReadyState) }
    DisposableEffect(lifecycleOwner) {
        val observer =
            AppLifecycleObserver(viewModel, scope, backStack, adReadyState, searchText, observationText, selectedIndex)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose keeps a replaced owner from still delivering events to
        // an old observer.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // the pages start once the app's language is read; another language builds them anew
    if (lang != null) key(lang, startTime) { ChangeLanguage(lang?.languageCode) { AppScaffold() } }
}
