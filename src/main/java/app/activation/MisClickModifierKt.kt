package app.activation

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.admanager.AdCache
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * A click on [viewKey] of page [pageName] that may open the reward ad instead (AdSdkCoroutine.checkReward);
 * otherwise, and always when ads are off, it is [onClick].
 */
@Composable
public fun Modifier.misClickOrClickable(
    pageName: String,
    viewKey: String,
    onClick: () -> Unit,
): Modifier {
    return composed {
        val scope = rememberCoroutineScope()
        val lastClick = remember { mutableLongStateOf(0L) }
        val viewModel = koinViewModel<AppViewModel>()
        // the ad shows once checkReward has recorded the mis-click and its request id
        val showRewardAd = { scope.launch { showMisClickRewardAd() }; Unit }
        clickable(onClick = RefreshAction(scope, lastClick, viewModel, pageName, viewKey, showRewardAd, onClick) as () -> Unit)
    }
}

/** Shows the cached reward ad for the mis-click just recorded; its events are reported under its request id. */
private fun showMisClickRewardAd() {
    val requestId = MisClickManager.requestId
    val tag = MisClickManager.currentTag
    AdCache.showRewardedAd(
        "10000why_reward", requestId, MisClickManager::clearState, DispatchAction(requestId, tag, 0),
        DispatchAction(requestId, tag, 1), DispatchAction(requestId, tag, 2), DispatchAction(requestId, tag, 3),
    )
}
