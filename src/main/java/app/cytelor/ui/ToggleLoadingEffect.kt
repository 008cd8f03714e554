/*
 * A suspend callback that ignores its scope argument: it refreshes the view model with true for
 * mode 0 and false otherwise. It clears the loading flag only after refresh returns.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope

class ToggleLoadingEffect(
    private val appViewModel: AppViewModel,
    private val loadingState: MutableState<Boolean>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> appViewModel.refresh(true)
            else -> appViewModel.refresh(false)
        }
        loadingState.value = false
    }
}
