/*
 * Holds the home screen's chat state: the conversation list as a StateFlow, the selected
 * conversation id, one snapshot message list per conversation, and per-conversation streaming
 * flags. getMessages creates message lists lazily, and loadMessages and loadOlderMessages fill
 * them from the database in pages of pageSize, switching to the main dispatcher to mutate them.
 * insertRecord creates conversations both in memory and in the database. submitQuestion and
 * regenerate hand the work to QuestionCommitCoroutine, passing this view model and a callback that
 * locks answers when an ad is needed. Chat rows are written through sendRequest, one write at a
 * time.
 */
package com.velbenia.app.cytelor.viewmodel

import app.admanager.AdCache
import app.config.ApiConstants
import app.home.model.ItemKind
import app.home.model.QuestionCommitCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import model.SpecimenItem
import java.util.UUID
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.specimen.chat.ConversationHistory
import app.specimen.chat.SimpleSpecimenChatHistory
import app.specimen.chat.SpecimenChatHistory
import com.velbenia.app.cytelor.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.network.UpdateApi
import org.koin.core.context.GlobalContext
import app.activation.EventReporter
import java.util.concurrent.atomic.AtomicBoolean

class HomeViewModel : ViewModel() {
    /**
     * Both dependencies are resolved from the global Koin container when the view model is built,
     * so Koin must already be started.
     */
    val database: AppDatabase = GlobalContext.get().get()
    val repository: UpdateApi = GlobalContext.get().get()

    private val _conversationList: MutableStateFlow<List<ConversationHistory>> =
        MutableStateFlow(emptyList())
    val conversationList = _conversationList.asStateFlow()
    val currentConversationId: MutableState<String> = mutableStateOf("")
    val currentQuestion: MutableState<String> = mutableStateOf("")
    /**
     * Keyed by conversation id. A missing key reads as not generating in isGenerating, and
     * deleteMessage sets the flag to false when it locks a message.
     */
    val generatingFlags: SnapshotStateMap<String, Boolean> = mutableStateMapOf()
    val pageSize = 10
    val menuWidth = 69.dp
    val menuOffset = 10.dp

    private val _searchState: MutableStateFlow<List<SpecimenChatHistory>?> =
        MutableStateFlow(null)
    /**
     * This exposes the mutable flow itself, not a read-only view, so callers can also assign to
     * it.
     */
    val searchResults = _searchState

    val messagesByConversation = mutableMapOf<String, SnapshotStateList<SimpleSpecimenChatHistory>>()

    /**
     * Serializes loadOlderMessages, so two overlapping calls cannot read the same last id and
     * append the same page twice.
     */
    private val mutex = Mutex()

    /**
     * Flips to true on the first checkReward call, so its body runs at most once per view model
     * instance.
     */
    private val rewardChecked = AtomicBoolean(false)

    /** Writes of streamed chunks run one at a time, in the order they came. */
    private val writes = Mutex()
    /**
     * At most one coroutine runs on this dispatcher at a time. The writes mutex is still needed,
     * because a write suspended inside a DAO call would otherwise let the next one start.
     */
    private val writeDispatcher = Dispatchers.IO.limitedParallelism(1)

    suspend fun insertRecord(
        itemsId: String,
        chapterId: String,
        itemsType: ItemKind,
        categoryId: Int,
        categoryName: String,
    ): ConversationHistory {
        // Four random digits, then the epoch millis mod 10^8 without zero padding, then four
        // random digits. Example: 1234, 1712345678901 % 100000000 = 45678901, and 5678 give
        // "1234456789015678".
        val specId =
            "${(1000..9999).random()}${System.currentTimeMillis() % 100000000}${(1000..9999).random()}"

        // The prefix tells which kind of source the conversation was started from.
        val conversationId = when (itemsType) {
            ItemKind.CONCRETE -> "c_${chapterId}_$specId"
            ItemKind.SELF -> "self_$specId"
            ItemKind.FOCUSIMAGE -> "f_${chapterId}_$specId"
            ItemKind.SPECIMEN -> "s_${categoryName}_$specId"
            ItemKind.PROMOTION -> "r_${chapterId}_$specId"
        }
        // itemsId goes into the third field; submitQuestion passes the question text there.
        val newItem = ConversationHistory(
            0,
            conversationId,
            itemsId,
            System.currentTimeMillis(),
            "",
            "",
            categoryId
        )
        val conversationHistoryList = conversationList.value
        val list = conversationHistoryList.toMutableList() + newItem
        // The new item carries the current time, so sorting newest first normally puts it at index
        // 0.
        _conversationList.value = list.sortedByDescending { it.time }
        database.conversationHistoryDao().insert(newItem)
        EventReporter.userId = conversationId
        return newItem
    }

    /**
     * Returns the same list instance for a given id on every call. For a non-empty id whose list
     * is still empty, it returns that empty list at once and starts a background load. Repeated
     * calls may launch several loads, but loadMessages adds rows only while the list is still
     * empty.
     */
    fun getMessages(conversationId: String): SnapshotStateList<SimpleSpecimenChatHistory> {
        val list = messagesByConversation.getOrPut(conversationId) {
            mutableStateListOf()
        }
        if (list.isEmpty() && conversationId.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                loadMessages(conversationId)
            }
        }
        return list
    }

    fun updateItemText(
        sessionId: String,
        conversationId: String,
        answer: String,
        specimenId: Int,
    ) {
        val list = getMessages(sessionId)
        // The conversationId argument is matched against each message's chatId. If nothing
        // matches, the call does nothing.
        val targetChatIndex = list.indexOfFirst { it.chatId == conversationId }
        if (targetChatIndex > -1) {
            // Replacing the element with a copy, rather than changing it in place, is what lets
            // the snapshot list notify its readers. Note that specimenId is stored as the
            // message's status.
            list[targetChatIndex] = list[targetChatIndex].copy(
                answer = answer,
                isPrinting = false,
                status = specimenId,
            )
        }
    }

    fun updateItemAnswer(
        scId: String,
        conversationId: String,
        answer: String,
        spDesc: String,
    ) {
        val msgList = getMessages(scId)
        val chatIndex = msgList.indexOfFirst { it.chatId == conversationId }
        if (chatIndex > -1) {
            // Unlike updateItemText, this sets status to 1 and leaves isPrinting as it was.
            msgList[chatIndex] = msgList[chatIndex].copy(
                answer = answer,
                status = 1,
                recommend = spDesc,
            )
        }
    }

    suspend fun loadMessages(conversationId: String) {
        val msgList = messagesByConversation.getOrPut(conversationId) {
            mutableStateListOf()
        }
        if (msgList.isEmpty() && conversationId.isNotEmpty()) {
            // The first page passes Int.MAX_VALUE as the cursor; loadOlderMessages later passes
            // the id of the last loaded row in its place.
            val chatHistory = database.specimenChatHistoryDao().getPage(conversationId, pageSize, Int.MAX_VALUE)
            if (chatHistory.isEmpty()) {
                return
            }
            val list = chatHistory.map { chatLogItem ->
                SimpleSpecimenChatHistory(
                    id = chatLogItem.id,
                    chatId = chatLogItem.chatId,
                    questionDesc = chatLogItem.request,
                    questionType = chatLogItem.questionType,
                    answer = chatLogItem.answer,
                    isPrinting = false,
                    conversationId = conversationId,
                    isLock = chatLogItem.isLock,
                    status = chatLogItem.status,
                    specimenId = chatLogItem.specimenId,
                    specimenName = chatLogItem.specimenName,
                    recommend = chatLogItem.recommend,
                    novelId = chatLogItem.novelId,
                    title = chatLogItem.title,
                )
            }
            withContext(Dispatchers.Main) {
                // The emptiness check is repeated on the main thread, because another load may
                // have filled the list while this one read the database.
                if (msgList.isEmpty()) msgList.addAll(list)
            }
        }
    }

    /**
     * Replaces the in-memory list with the DAO's order, without re-sorting. If the database is
     * empty, the current list stays as it is. It selects and loads the first conversation only
     * when none is selected yet.
     */
    suspend fun refreshConversations() {
        val list = database.conversationHistoryDao().getAll()
        if (list.isEmpty()) {
            return
        }
        _conversationList.value = list
        val scId = currentConversationId.value
        if (scId.isNotEmpty()) return

        withContext(Dispatchers.Main) {
            currentConversationId.value = list[0].conversationId
        }

        loadMessages(currentConversationId.value)
    }

    suspend fun loadOlderMessages(conversationId: String) {
        // The unlock sits in finally, so the early returns below also release the mutex.
        mutex.lock(null)
        try {
            val conversationList = messagesByConversation.getOrPut(conversationId) {
                mutableStateListOf()
            }

            if (conversationList.isEmpty()) {
                return
            }
            // The last element's id becomes the cursor for the next page, and that page is
            // appended after it.
            val lastId = conversationList[conversationList.size - 1].id

            val historyList = database.specimenChatHistoryDao().getPage(conversationId, pageSize, lastId)

            if (historyList.isEmpty()) return

            val msgList = historyList.map { chatLogItem ->
                SimpleSpecimenChatHistory(
                    id = chatLogItem.id,
                    chatId = chatLogItem.chatId,
                    questionDesc = chatLogItem.request,
                    questionType = chatLogItem.questionType,
                    answer = chatLogItem.answer,
                    isPrinting = false,
                    conversationId = conversationId,
                    isLock = chatLogItem.isLock,
                    status = chatLogItem.status,
                    specimenId = chatLogItem.specimenId,
                    specimenName = chatLogItem.specimenName,
                    recommend = chatLogItem.recommend,
                    novelId = chatLogItem.novelId,
                    title = chatLogItem.title,
                )
            }
            withContext(Dispatchers.Main) {
                conversationList.addAll(msgList)
            }

        } finally {
            mutex.unlock(null)
        }
    }

    fun checkReward() {
        if (rewardChecked.compareAndSet(false, true)) {
            if (!AdCache.hasCache("10000why_reward")) {
                // The same 32-character id goes to the ad load and to both callbacks, so the
                // server check runs for the same id whether the load succeeds or fails.
                val s1 = UUID.randomUUID().toString().replace("-", "")

                AdCache.load(
                    "10000why_reward",
                    10,
                    1,
                    "",
                    s1,
                    { data ->
                        repository.checkReward(s1)
                    },
                    { code, msg ->
                        repository.checkReward(s1)
                    }
                )
            }
        }
    }

    fun sendRequest(
        conversationId: String,
        requestDesc: String,
        questionType: Int,
        aiAnswer: String,
        chatId: String,
        isLock: Boolean,
        status: Int,
        specimenId: Int,
        specimenName: String,
        recommend: String,
        novelId: Int?,
        title: String?,
    ) {
        // Fire-and-forget: the call returns before the row is written, and rows sharing a key are
        // upserted rather than duplicated.
        GlobalScope.launch(writeDispatcher) {
            writes.withLock { database.specimenChatHistoryDao().upsert(
                SpecimenChatHistory(
                    specimenId = specimenId,
                    specimenName = specimenName,
                    request = requestDesc,
                    questionType = questionType,
                    answer = aiAnswer,
                    conversationId = conversationId,
                    chatId = chatId,
                    status = status,
                    recommend = recommend,
                    novelId = novelId,
                    title = title,
                    isLock = isLock,
                )
            ) }
        }
    }

    /**
     * isDeleted is stored as the message's isLock. If the chatId is not in the in-memory list, the
     * call returns without touching the database, and the database is updated only when a row for
     * that chatId exists.
     */
    suspend fun deleteMessage(
        conversationId: String,
        chatId: String,
        isDeleted: Boolean,
    ) {
        val list = getMessages(conversationId)
        val index = list.indexOfFirst { it.chatId == chatId }
        if (index <= -1) return
        val specimenChatDao = database.specimenChatHistoryDao()
        val chat = specimenChatDao.getByChatId(chatId)
        if (chat != null) {
            specimenChatDao.updateLock(isDeleted, chatId)
        }

        // Locking a message also ends the conversation's streaming flag.
        if (isDeleted) generatingFlags[conversationId] = false

        list[index] = list[index].copy(
            isLock = isDeleted
        )
    }

    /** An answer is streaming into the conversation. */
    fun isGenerating(conversationId: String): Boolean = generatingFlags[conversationId] == true

    /**
     * Asks [question] in the conversation (a new one when [conversationId] is empty, about [specimen] when given) and
     * streams its answer into the messages; returns the conversation's id.
     */
    suspend fun submitQuestion(
        appViewModel: AppViewModel,
        conversationId: String,
        responseId: String,
        question: String,
        languageCode: String,
        specimen: SpecimenItem?,
    ): String = coroutineScope {
        // specimenName is empty when no specimen is given.
        val specimenName = specimen?.localize(languageCode).orEmpty()
        // A plain question uses type 1 with the concrete URL; a specimen question uses type 2 with
        // the specimen URL.
        val (type, url) = if (specimen == null) 1 to ApiConstants.concreteUrl else 2 to ApiConstants.specimenUrl
        // An empty id first creates a SELF or SPECIMEN conversation, and the question text is
        // stored in its items field.
        val id = conversationId.ifEmpty {
            insertRecord(question, "", if (specimen == null) ItemKind.SELF else ItemKind.SPECIMEN, specimen?.sid ?: 0, specimenName)
                .conversationId
        }
        // coroutineScope returns the id only after every coroutine started in this scope has
        // finished. The responseId callback writes the id onto the matching conversation, and
        // regenerate reads it back from there.
        QuestionCommitCoroutine(
            question, responseId, id, url, type, specimen?.sid ?: 0, specimenName, null, this@HomeViewModel,
            lockWhenAdNeeded(id),
            { rid -> _conversationList.value = _conversationList.value.map { if (it.conversationId == id) it.copy(responseId = rid) else it } },
            { _, _, _ -> },
        ).invoke(this)
        id
    }

    /** An answer past the config's free questions (needsAd) comes locked until a reward ad unlocks it. */
    private fun lockWhenAdNeeded(conversationId: String): (SimpleSpecimenChatHistory, Boolean) -> Unit = { item, needsAd ->
        if (needsAd) GlobalScope.launch(writeDispatcher) { writes.withLock { deleteMessage(conversationId, item.chatId, true) } }
    }

    /** Asks [message]'s question again: the new answer replaces its answer. Returns the conversation's id. */
    suspend fun regenerate(appViewModel: AppViewModel, message: SimpleSpecimenChatHistory, input: String): String =
        coroutineScope {
            // Type 3 can only come from stored rows, since submitQuestion itself only uses types 1
            // and 2.
            val url = when (message.questionType) {
                3 -> ApiConstants.novelUrl
                2 -> ApiConstants.specimenUrl
                else -> ApiConstants.concreteUrl
            }
            // This is the responseId saved by submitQuestion's callback; it is empty if the
            // conversation is not in the list.
            val responseId = conversationList.value.find { it.conversationId == message.conversationId }?.responseId.orEmpty()
            // Passing the message's chatId makes the new answer replace that message. The empty
            // responseId callback leaves the stored responseId unchanged.
            QuestionCommitCoroutine(
                message.questionDesc.orEmpty(), responseId, message.conversationId, url, message.questionType,
                message.specimenId, message.specimenName, message.novelId, this@HomeViewModel,
                lockWhenAdNeeded(message.conversationId), { }, { _, _, _ -> }, message.chatId,
            ).invoke(this)
            message.conversationId
        }
}
