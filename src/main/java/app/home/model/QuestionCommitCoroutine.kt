/*
 * Submits one question when invoked on a coroutine scope. It first updates DataStore counters to
 * decide isNeedShowAd. It then builds a SimpleSpecimenChatHistory keyed by a timestamp id, hands
 * it to HomeViewModelAction on the main dispatcher, calls viewModel.sendRequest and reports to
 * resultCallback. Finally it opens a stream through repository.streamQuestion with a set of
 * handler objects. The handlers share answerRef, reasonRef, stateRef and isNeedShowAd, so a value
 * one writes is seen by the others.
 */
package app.home.model

import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import app.activation.ActivationManager
import app.activation.DataStoreHelper
import app.activation.LogTags
import app.specimen.chat.SimpleSpecimenChatHistory
import app.specimen.chat.SpecimenChatHistory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提交问题协程
 */
class QuestionCommitCoroutine(
    private val questionStream: String,
    private val responseId: String,
    private val conversationId: String,
    private val url: String,
    private val questionIndex: Int,
    private val pageSize: Int,
    private val sessionKey: String,
    private val extraId: Int?,
    private val viewModel: HomeViewModel,
    private val resultCallback: (SimpleSpecimenChatHistory, Boolean) -> Unit,
    private val snapshotState: (String) -> Unit,
    private val carouselState: (SpecimenChatHistory, Boolean, Boolean) -> Unit,
    /** The message asked again (regenerate): its answer is replaced, no new message is added. */
    private val reaskChatId: String? = null,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogTags.mainTag.d("questionStream -> $questionStream, responseId -> $responseId, conversationId -> $conversationId, getInitfreet() -> ${ActivationManager.getRetentionDays()}, url -> $url")

        // Held in a Ref so the same mutable flag can later be passed to SendTask and
        // SendErrorHandler, which read the value decided here.
        val isNeedShowAd = Ref.BooleanRef()
        val dataStore = DataStoreHelper.getDataStore()
        val count = DataStoreHelper.readInt(dataStore, "new_interrupt_ad_count")
        // Until the stored count reaches getRetentionDays, each call only increments the counter
        // and leaves the flag false. With a limit of 3, calls at counts 0, 1 and 2 raise it to 3,
        // and the fourth call enters the daily branch.
        if (count >= ActivationManager.getRetentionDays()) {
            // 插屏广告计数已达上限，统计用户当天提交问题的次数

            // 获取当前日期的格式化字符串
            val currentDate = java.time.LocalDate.now().toString()

            // 获取数据存储实例，并读取用户提交问题的日期
            val dataStoreUser = DataStoreHelper.getDataStore()
            val lastCommitDate = DataStoreHelper.readString(dataStoreUser, "user_committed_questions_date")

            // 获取数据存储实例，并读取用户提交问题的今日提交次数
            val dataStoreToday = DataStoreHelper.getDataStore()
            var todayCommittedCount = DataStoreHelper.readInt(dataStoreToday, "user_committed_questions_today_count")
            // currentDate comes from LocalDate.now().toString() in the system zone, so a value
            // stored on any earlier day never matches, and the daily count restarts.
            if (lastCommitDate == currentDate) {
                // 如果是今天，增加提交次数
                todayCommittedCount++
                DataStoreHelper.putInt(DataStoreHelper.getDataStore(), "user_committed_questions_today_count", todayCommittedCount)
            } else {
                // 如果不是今天，重置提交次数和提交日期
                DataStoreHelper.putString(DataStoreHelper.getDataStore(), "user_committed_questions_date", currentDate)
                // A new day counts this submission as the first, so the stored value is 1, not 0.
                todayCommittedCount = 1
                DataStoreHelper.putInt(DataStoreHelper.getDataStore(), "user_committed_questions_today_count", todayCommittedCount)
            }

            // 判断是否需要AD: 今日提交次数 >= 日限制
            val dailyLimit = ActivationManager.getPointLimit()
            // With a daily limit of 5, the fifth submission of the day and every later one set the
            // flag to true. A limit of 0 or less makes it true on every call in this branch.
            isNeedShowAd.element = todayCommittedCount >= dailyLimit
            LogTags.mainTag.d("commitQuestionCount -> $todayCommittedCount, ActivationManager.getPointLimit() -> ${ActivationManager.getPointLimit()}, isNeedShowAd -> ${isNeedShowAd.element}")
        } else {
            // 未达上限，增加新插屏广告计数
            DataStoreHelper.putInt(DataStoreHelper.getDataStore(), "new_interrupt_ad_count", count + 1)
            isNeedShowAd.element = false
        }

        // A re-ask reuses the old chat id, so the regenerated answer replaces that message.
        // Otherwise the current epoch milliseconds become the new id. The same value is passed to
        // the history entry, sendRequest and every handler, which ties them to one message.
        val timestamp = reaskChatId ?: System.currentTimeMillis().toString()

        // 初始化SpecimenChatHistory实体（对话历史记录实体类）
        val specimenChatHistory = SimpleSpecimenChatHistory(
            0,
            timestamp,
            questionStream,
            questionIndex,
            null,
            true,
            false,
            conversationId,
            0,
            pageSize,
            sessionKey,
            null,
            extraId,
            null
        )
        // 切换到主线程处理对话历史记录
        withContext(Dispatchers.Main, HomeViewModelAction(viewModel, conversationId, specimenChatHistory, null, 5))

        // Sent after the main-thread history update has finished, because withContext suspends
        // until HomeViewModelAction returns.
        viewModel.sendRequest(
            conversationId,
            questionStream,
            questionIndex,
            "",
            timestamp,
            false,
            0,
            pageSize, // pageSize
            sessionKey,
            "",
            extraId,
            null
        )
        // 调用回调函数，传递历史记录和是否需要AD状态
        resultCallback.invoke(specimenChatHistory, isNeedShowAd.element)

        // 流式回调之间共享的状态
        val answerRef = Ref.ObjectRef<Any?>()
        // The answer and reason texts start as empty strings rather than null. stateRef stays null
        // until a handler sets it.
        answerRef.element = ""
        val reasonRef = Ref.ObjectRef<Any?>()
        reasonRef.element = ""
        val stateRef = Ref.ObjectRef<Any?>()

        // 更新加载状态
        viewModel.generatingFlags[conversationId] = true

        val repository = viewModel.repository
        val messageHandler = AnswerAppender(
            viewModel, conversationId, answerRef, stateRef, extraId, timestamp, reasonRef,
            questionStream, questionIndex, pageSize, sessionKey
        )
        val stateHandler = TitleHandler(stateRef)
        val emptyHandler = StreamCallback(1)
        val reasonHandler = MessageUpdater(
            reasonRef, viewModel, conversationId, timestamp, answerRef, questionStream,
            questionIndex, pageSize, sessionKey, extraId, stateRef
        )
        val snapshotHandler = StreamCompletion(
            viewModel, snapshotState, conversationId, timestamp, answerRef, questionStream,
            questionIndex, pageSize, sessionKey, reasonRef, extraId, stateRef
        )
        val adHandler = SendTask(
            answerRef, viewModel, conversationId, timestamp, questionStream, questionIndex,
            pageSize, sessionKey, reasonRef, extraId, stateRef, carouselState, isNeedShowAd
        )
        val adFallbackHandler = SendErrorHandler(
            answerRef, viewModel, conversationId, timestamp, questionStream, questionIndex,
            pageSize, sessionKey, reasonRef, extraId, stateRef, carouselState, isNeedShowAd
        )
        // The handlers are passed positionally, so swapping two of them compiles but wires
        // callbacks to the wrong events. invoke finishes when streamQuestion returns.
        repository.streamQuestion(
            url,
            questionStream,
            responseId,
            conversationId,
            pageSize,
            sessionKey,
            extraId,
            messageHandler,
            stateHandler,
            StreamCallback(2),
            emptyHandler,
            reasonHandler,
            snapshotHandler,
            adHandler,
            adFallbackHandler
        )
    }

}
