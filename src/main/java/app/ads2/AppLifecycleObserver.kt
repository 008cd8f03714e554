/*
 * Reacts to lifecycle events of the root content: a start runs the splash ad task, a stop ends the
 * session, and a resume checks the device language. It shares AppViewModel flags with other code.
 * inBackground follows start and stop, skipNextStart lets one stop/start pair pass without events
 * or session work, and adShowing keeps a stop from ending the session. The State holders are only
 * passed through to the splash ad task and to markSessionEnded.
 */
package app.ads2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.activation.EventReporter
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

class AppLifecycleObserver(
    val viewModel: AppViewModel,
    val scope: CoroutineScope,
    val backStack: NavBackStack<NavKey>,
    val sessionState: State<Boolean>,
    val splashShown: MutableState<String>,
    val adState: MutableState<String>,
    val loadingState: MutableState<Int>,
) : LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Set before the skip check, so the background flag stays right even for a skipped
                // start.
                viewModel.inBackground = false
                if (viewModel.skipNextStart) {
                    // The flag is consumed here, so only this start is skipped; the stop before it
                    // also returned early while the flag was set.
                    viewModel.skipNextStart = false
                    return
                }
                EventReporter.sendEvent("1002", "1")
                scope.launch { LaunchedEffectTasks().runSplashAd(backStack, sessionState, splashShown, adState, loadingState) }
            }
            Lifecycle.Event.ON_STOP -> {
                viewModel.inBackground = true
                if (viewModel.skipNextStart) return
                EventReporter.sendEvent("1002", "0")
                // While an ad is showing, the event is still reported but the session is not
                // ended.
                if (viewModel.adShowing) return
                scope.launch {
                    viewModel.markSessionEnded(
                        sessionState.value,
                        loadingState.value,
                        adState.value,
                    )
                }
            }
            Lifecycle.Event.ON_RESUME ->
                viewModel.currentLocale.value?.let { lang ->
                    if (!Locale.getDefault().language
                            .equals(lang.languageCode.split("-")[0], ignoreCase = true)
                    ) {
                        viewModel.sessionStartTime.value = System.currentTimeMillis()
                    }
                }
            else -> {}
        }
    }
}
