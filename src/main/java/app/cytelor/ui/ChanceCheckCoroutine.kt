/*
 * Deletes a chat's message at the end of the rewarded-ad flow, but only when the two flags set by
 * the ad callbacks fit the mode. Without reset, it acts when wasUnchecked is set and isNowChecked
 * is not, and passes true to deleteMessage. With reset, it needs both flags and passes false. Each
 * deleting path then clears the loading flag.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import app.specimen.chat.SimpleSpecimenChatHistory
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ChanceCheckCoroutine(
    shouldReset: Boolean,
    wasUnchecked: Ref.BooleanRef,
    isNowChecked: Ref.BooleanRef,
    homeViewModel: HomeViewModel,
    itemInfo: SimpleSpecimenChatHistory,
    coroutineScope: CoroutineScope,
    loadingState: MutableState<Boolean>
) {
    val chatId = itemInfo.chatId
    val conversationId = itemInfo.conversationId

    if (!shouldReset) {
        if (wasUnchecked.element && !isNowChecked.element) {
            val record = homeViewModel.database.specimenChatHistoryDao().getByChatId(chatId)
            // A missing record, or one with status -1, leaves both the message and the loading
            // flag as they are.
            if (record == null || record.status == -1) {
                return
            }
            homeViewModel.deleteMessage(conversationId, chatId, true)
            loadingState.value = false
            return
        }
        return
    }

    if (!wasUnchecked.element || !isNowChecked.element) {
        return
    }

    homeViewModel.deleteMessage(conversationId, chatId, false)
    loadingState.value = false
}
