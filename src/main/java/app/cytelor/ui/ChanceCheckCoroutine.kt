package app.cytelor.ui

import androidx.compose.runtime.MutableState
import app.specimen.chat.SimpleSpecimenChatHistory
import app.specimen.chat.SpecimenChatDao_Impl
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
            val record = (homeViewModel.database.chatDao() as SpecimenChatDao_Impl).findByChatId(chatId)
            if (record == null || record.state == -1) {
                return
            }
            homeViewModel.deleteMessage(conversationId, chatId, true)
            coroutineScope.launch(Dispatchers.IO) {
                setLoadingState(loadingState, 0)
            }
            return
        }
        return
    }

    if (!wasUnchecked.element || !isNowChecked.element) {
        return
    }

    homeViewModel.deleteMessage(conversationId, chatId, false)
    coroutineScope.launch(Dispatchers.IO) {
        setLoadingState(loadingState, 1)
    }
}
