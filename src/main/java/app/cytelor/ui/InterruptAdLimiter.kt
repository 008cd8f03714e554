/*
 * Picks the specimen label for a conversation id, then decides whether an interstitial ad may show
 * using counters kept in the DataStore. Finally it calls the reward check once the interstitial is
 * ready.
 */
package app.cytelor.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.activation.ActivationManager
import app.activation.DataStoreHelper
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import model.SpecimenItem

// 插屏广告限流
suspend fun InterruptAdLimiter(
    specimenId: String,
    homeViewModel: HomeViewModel,
    viewModel: AppViewModel,
    specimenText: MutableState<String?>,
    samples: MutableState<SpecimenItem?>,
    interruptAdAllowed: MutableState<Boolean>,
    readyForInterstitial: State<Boolean>
) {
    // An empty id clears both the text and the sample.
    if (specimenId.length == 0) {
        specimenText.value = ""
        samples.value = null
    } else if (specimenId.startsWith("s_")) {
        // Only ids starting with "s_" are looked up; any other non-empty id leaves text and sample
        // as they were.
        val specimen = homeViewModel.conversationList.value
            .find { it -> it.conversationId == specimenId }
        // A missing conversation, or a specimenId of 0 or less, skips the list search, and the
        // generic bilingual item is used.
        val specimenProduct = if (specimen != null && specimen.specimenId > 0) {
            viewModel.specimenList.value.find { it -> it.sid == specimen.specimenId } } else { null }
        samples.value = specimenProduct ?: SpecimenItem(mapOf("zh" to "标本", "en-US" to "Specimen"))
    }

    val interruptAdLimitNew = DataStoreHelper.readInt(DataStoreHelper.getDataStore(), "new_interrupt_ad_count")
    // While the stored count is below the retention days (e.g. 2 < 3), ads are allowed with no
    // daily cap.
    if (interruptAdLimitNew < ActivationManager.getRetentionDays()) {
        interruptAdAllowed.value = true
    } else {
        val dateNow = java.time.LocalDate.now().toString() // 今日日期
        val interruptAdDate = DataStoreHelper.readString(DataStoreHelper.getDataStore(), "user_interrupt_ad_time_date") // 存储的日期
        val interruptAdLimitToday = DataStoreHelper.readInt(DataStoreHelper.getDataStore(), "user_interrupt_ad_time_today") // 今日计数
        if (interruptAdDate == dateNow) { // 存储数据是今日
            // On the same day, 3 or more blocks ads; fewer leaves the flag as it was.
            if (interruptAdLimitToday >= 3) {
                interruptAdAllowed.value = false
            }
        } else {
            // A new day stores today's date and resets the count to 0 without changing the flag.
            DataStoreHelper.putString(DataStoreHelper.getDataStore(), "user_interrupt_ad_time_date", dateNow)  // 存储数据不是今日，更新日期，清零计数
            DataStoreHelper.putInt(DataStoreHelper.getDataStore(), "user_interrupt_ad_time_today", 0)
        }
    }
    if (readyForInterstitial.value) {
        homeViewModel.checkReward()
    }
}
