package com.velbenia.app.cytelor.viewmodel

import app.activation.DataStoreHelper
import app.specimen.chat.SpecimenChatHistory
import app.specimen.chat.SimpleSpecimenChatHistory
import cytelor.composeapp.generated.resources.Res
import cytelor.composeapp.generated.resources.empty_reply
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.jetbrains.compose.resources.getString
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The question flow through HomeViewModel (Koin started by MainApplication) and the local replacement server. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val home get() = GlobalContext.get().get<HomeViewModel>()
    private val app get() = GlobalContext.get().get<AppViewModel>()
    private val chats get() = home.database.specimenChatHistoryDao()

    @Before
    fun server() {
        LocalServer.start()
    }

    private fun ask(question: String, specimenSid: Int? = null): Pair<String, SimpleSpecimenChatHistory> {
        val specimen = specimenSid?.let { sid ->
            app.loadMore()
            awaitTrue { app.specimenList.value.isNotEmpty() }
            app.specimenList.value.first { it.sid == sid }
        }
        val conversationId = io { home.submitQuestion(app, "", "", question, "en-US", specimen) }
        awaitTrue { home.getMessages(conversationId).singleOrNull()?.let { it.status != 0 && !it.isPrinting } == true }
        return conversationId to home.getMessages(conversationId).single()
    }

    @Test
    fun aQuestionStreamsItsAnswerIntoTheChatAndRoom() {
        val (conversationId, message) = ask("Why do onion cells look like bricks?", specimenSid = 101)
        assertEquals(2, message.status)
        // the title heads the answer; the question's three sentences and the specimen's description came as chunks
        assertTrue(message.answer!!, message.answer!!.startsWith("**Onion epidermis**\n\nPlant cells are boxed in"))
        assertTrue(message.answer!!, message.answer!!.contains("like bricks in a wall. Onion epidermis: A single layer"))
        // a recommendation carries the question a tap asks
        assertTrue(message.recommend!!, message.recommend!!.contains("\"content\":\"Why do red blood cells have no nucleus?\""))
        assertTrue(LocalServer.received.any { it.path == "/stream/specimen" && it.body.contains("\"specimen\":\"Onion epidermis\"") })

        awaitTrue { io { chats.getByChatId(message.chatId) }?.status == 2 }
        val row = io { chats.getByChatId(message.chatId) }!!
        assertEquals(conversationId, row.conversationId)
        assertEquals(message.answer, row.answer)
        assertEquals(message.recommend, row.recommend)
        assertEquals("Why do onion cells look like bricks?", row.request)
        val conversation = io { home.database.conversationHistoryDao().getAll() }.single { it.conversationId == conversationId }
        assertTrue(conversation.responseId.startsWith("resp_"))
        // a follow-up continues from that answer, with the id the conversation list holds as the pages read it
        val previous = home.conversationList.value.single { it.conversationId == conversationId }.responseId
        io { home.submitQuestion(app, conversationId, previous, "How does a paramecium move?", "en-US", null) }
        assertTrue(LocalServer.received.last { it.path.startsWith("/stream") }.body.contains(conversation.responseId))
    }

    @Test
    fun reAskingReplacesTheAnswer() {
        val (conversationId, message) = ask("How does a paramecium move?")
        // an answer cut short is kept; asking again streams the whole answer into the same message and row
        io { chats.upsert(chats.getByChatId(message.chatId)!!.copy(answer = "Thousands of", status = 1)) }
        io { home.regenerate(app, message.copy(answer = "Thousands of"), "") }
        awaitTrue { home.getMessages(conversationId).single().status == 2 }
        val again = home.getMessages(conversationId).single()
        assertEquals(message.chatId, again.chatId)
        assertEquals(message.answer, again.answer)
        awaitTrue { io { chats.getByChatId(message.chatId) }?.answer == message.answer }
        assertEquals(1, io { chats.getPage(conversationId, 10, Int.MAX_VALUE) }.size)
    }

    @Test
    fun aLongConversationShowsItsNewestPageThenOlderPagesKeepingTheirQuestionType() {
        val conversationId = "conversation-of-twelve"
        io {
            for (n in 1..12) chats.insert(SpecimenChatHistory(specimenName = "", request = "Question $n", questionType = 2, answer = "",
                conversationId = conversationId, isLock = false, chatId = "chat-$n", status = 2, recommend = ""))
        }
        val messages = home.getMessages(conversationId)
        awaitTrue { messages.size == 10 }
        assertEquals("Question 12", messages.first().questionDesc)
        // scrolling to the oldest shown message loads the page before it
        io { home.loadOlderMessages(conversationId) }
        assertEquals((12 downTo 1).map { "Question $it" }, messages.map { it.questionDesc })
        assertTrue(messages.all { it.questionType == 2 })
    }

    @Test
    fun reAskingPastTodaysFreeQuestionsLocksTheAnswerLikeANewOne() {
        val (conversationId, message) = ask("How does a paramecium move?")
        io {
            val store = DataStoreHelper.getDataStore()
            DataStoreHelper.putInt(store, "new_interrupt_ad_count", 3)
            DataStoreHelper.putString(store, "user_committed_questions_date", LocalDate.now().toString())
            DataStoreHelper.putInt(store, "user_committed_questions_today_count", 4)
        }
        io { home.regenerate(app, message, "") }
        awaitTrue { home.getMessages(conversationId).single().isLock }
        awaitTrue { io { chats.getByChatId(message.chatId) }?.isLock == true }
    }

    @Test
    fun aFailedAnswerStreamEndsInItsErrorPath() {
        // an empty question is refused with HTTP 400, one too long with a JSON reply of code 4001
        for (question in listOf(" ", "Why? ".repeat(120))) {
            val (_, message) = ask(question)
            assertEquals(-1, message.status)
            assertEquals(io { getString(Res.string.empty_reply) }, message.answer)
            awaitTrue { io { chats.getByChatId(message.chatId) }?.status == -1 }
            assertEquals(message.answer, io { chats.getByChatId(message.chatId) }!!.answer)
        }
    }
}
