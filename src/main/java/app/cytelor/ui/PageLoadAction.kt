/*
 * A no-argument action with two behaviours, picked by which constructor built it. The first
 * constructor sets mode 0 and stores an AppViewModel and a MutableState<Int>. The second sets mode
 * 1 and stores two Ref.ObjectRef holders. Both kinds of value go into the Any-typed fields state
 * and model, and invoke casts them back according to mode, so mode and those field types must stay
 * paired. Mode 0 logs event "2", clears the loading flag and launches launchRetryAfterRewardLoad
 * on Main. Mode 1 logs "6" and launches retryAfterRewardLoadFailed on IO, passing loadingState
 * along.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState

import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PageLoadAction : () -> Unit {
    /**
     * Written only by the constructors: 0 by the first, 1 by the second. It is the sole switch
     * used by invoke.
     */
    private val mode: Int
    private val scope: CoroutineScope
    private val firstValue: MutableState<String>
    private val secondValue: MutableState<String>
    private val enabled: Boolean
    private val homeViewModel: HomeViewModel
    private val session: ChatItemInfo
    private val loadingState: MutableState<Boolean>
    /**
     * Holds the MutableState<Int> count in mode 0 and a Ref.ObjectRef in mode 1. The casts in
     * invoke depend on this.
     */
    private val state: Any
    /**
     * Holds the AppViewModel in mode 0 and a Ref.ObjectRef in mode 1.
     */
    private val model: Any

    constructor(
        firstValue: MutableState<String>,
        secondValue: MutableState<String>,
        loadingState: MutableState<Boolean>,
        countValue: MutableState<Int>,
        scope: CoroutineScope,
        sendResult: AppViewModel,
        homeViewModel: HomeViewModel,
        session: ChatItemInfo,
        adFailed: Boolean,
    ) {
        mode = 0
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.loadingState = loadingState
        state = countValue
        this.scope = scope
        model = sendResult
        this.homeViewModel = homeViewModel
        this.session = session
        // The adFailed argument is kept as enabled and forwarded unchanged to
        // launchRetryAfterRewardLoad.
        enabled = adFailed
    }

    constructor(
        scope: CoroutineScope,
        firstValue: MutableState<String>,
        secondValue: MutableState<String>,
        enabled: Boolean,
        state: Ref.ObjectRef<Any?>,
        model: Ref.ObjectRef<Any?>,
        homeViewModel: HomeViewModel,
        session: ChatItemInfo,
        loadingState: MutableState<Boolean>,
    ) {
        mode = 1
        this.scope = scope
        this.firstValue = firstValue
        this.secondValue = secondValue
        this.enabled = enabled
        this.state = state
        this.model = model
        this.homeViewModel = homeViewModel
        this.session = session
        this.loadingState = loadingState
    }

    override fun invoke() {
        // Any mode other than 0 takes the else branch. The constructors only ever set 1.
        when (mode) {
            0 -> {
                val sendResult = model as AppViewModel
                val countValue = state as MutableState<Int>
                EventReporter.logMessage(
                    "2",
                    "",
                    "",
                    firstValue.value,
                    "0",
                    secondValue.value
                )
                AppLogger.d("onLoadAdSuccess")
                // Cleared on the calling thread before the coroutine is launched, so the flag
                // drops without waiting for the retry to run.
                loadingState.value = false
                scope.launch(Dispatchers.Main) {
                    launchRetryAfterRewardLoad(
                        sendResult,
                        homeViewModel,
                        firstValue,
                        secondValue,
                        scope,
                        enabled,
                        session,
                        countValue,
                    )
                }
            }
            else -> {
                // Casts match what the second constructor stored. The generic argument is not
                // checked at runtime.
                val countValue = state as Ref.ObjectRef<Any?>
                val sendResult = model as Ref.ObjectRef<Any?>
                EventReporter.logMessage(
                    "6",
                    "",
                    "",
                    firstValue.value,
                    "0",
                    secondValue.value
                )
                // Runs on IO, and loadingState is handed to the retry rather than changed here, so
                // any reset of it happens there.
                scope.launch(Dispatchers.IO) {
                    retryAfterRewardLoadFailed(
                        enabled,
                        countValue,
                        sendResult,
                        homeViewModel,
                        session,
                        scope,
                        loadingState,
                    )
                }
            }
        }
    }
}
