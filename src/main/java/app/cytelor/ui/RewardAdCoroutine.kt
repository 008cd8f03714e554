package app.cytelor.ui

import androidx.compose.foundation.lazy.j_2
import androidx.compose.runtime.MutableState
import app.ads.AdCache
import app.specimen.chat.SimpleSpecimenChatHistory
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

fun RewardAdCoroutine(
    appViewModel: AppViewModel,
    homeViewModel: HomeViewModel,
    chanceIdState: MutableState<String>,
    itemState: MutableState<Any?>,
    coroutineScope: CoroutineScope,
    shouldReset: Boolean,
    itemInfo: SimpleSpecimenChatHistory,
    loadingState: MutableState<Boolean>
) {
    appViewModel.rewardRunning = true

    val wasUnchecked = Ref.BooleanRef()
    val isNowChecked = Ref.BooleanRef()

    val chanceId = chanceIdState.value
    val errorHandler = j_2(
        13,
        wasUnchecked,
        chanceIdState,
        itemState
    )
    val errorCallback = ChanceClickLambda(
        chanceIdState,
        itemState,
        0
    )

    val rewardHandler = {
        isNowChecked.element = true
        EventReporter.report("7", "", "", chanceIdState.value, "0", itemState.value as String)
        homeViewModel.checkReward()
    }

    val rewardCallback = StateTextAction(chanceIdState, itemState, 0)

    val pageLoadCallback = PageLoadAction(
        coroutineScope,
        chanceIdState,
        itemState,
        shouldReset,
        wasUnchecked,
        isNowChecked,
        homeViewModel,
        itemInfo,
        loadingState
    )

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
