/*
 * Shows a rewarded ad for the current chance id through AdCache and hands it six callbacks. Four
 * of them log an order event with the chance and item values. Two of those four also set the flags
 * that ChanceCheckCoroutine later reads, and the last callback launches that check.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import app.activation.EventReporter
import app.admanager.AdCache
import kotlinx.coroutines.launch
import app.specimen.chat.SimpleSpecimenChatHistory
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

fun RewardAdCoroutine(
    appViewModel: AppViewModel,
    homeViewModel: HomeViewModel,
    chanceIdState: MutableState<String>,
    itemState: MutableState<String>,
    coroutineScope: CoroutineScope,
    shouldReset: Boolean,
    itemInfo: SimpleSpecimenChatHistory,
    loadingState: MutableState<Boolean>
) {
    // The ad showed (wasUnchecked) and its reward was granted (isNowChecked).
    val wasUnchecked = Ref.BooleanRef()
    val isNowChecked = Ref.BooleanRef()

    val chanceId = chanceIdState.value
    // Reads chanceIdState.value at call time, not the chanceId captured above, so each event
    // carries the value current at that moment.
    val errorHandler = {
        EventReporter.logOrderEvent("3", "", "", chanceIdState.value, "0", itemState.value)
        loadingState.value = false
    }
    val errorCallback = { EventReporter.logOrderEvent("4", "", "", chanceIdState.value, "0", itemState.value) }

    val rewardHandler = {
        isNowChecked.element = true
        EventReporter.logOrderEvent("7", "", "", chanceIdState.value, "0", itemState.value)
        homeViewModel.checkReward()
    }

    val rewardCallback = {
        wasUnchecked.element = true
        EventReporter.logOrderEvent("5", "", "", chanceIdState.value, "0", itemState.value)
    }

    // Clears loadingState after the check returns, so it ends false even on the paths where the
    // check leaves it alone.
    val pageLoadCallback = {
        coroutineScope.launch {
            ChanceCheckCoroutine(shouldReset, wasUnchecked, isNowChecked, homeViewModel, itemInfo, coroutineScope, loadingState)
            loadingState.value = false
        }
    }

    AdCache.showRewardedAd(
        "10000why_reward",
        chanceId,
        errorHandler,
        errorCallback,
        rewardHandler,
        rewardCallback,
        pageLoadCallback
    )
}
