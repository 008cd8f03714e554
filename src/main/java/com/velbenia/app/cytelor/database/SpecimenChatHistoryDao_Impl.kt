package com.velbenia.app.cytelor.database

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.specimen.chat.SpecimenChatDao
import app.specimen.chat.SpecimenChatHistory

/** Room's DAO for SpecimenChatHistory (queries moved from FunctionDispatcher mode 3 and carousel/p.kt). */
class SpecimenChatHistoryDao_Impl(private val __db: RoomDatabase) : SpecimenChatDao {
    private val insertAdapter = SpecimenChatHistoryDaoImplClosure()
    private val updateAdapter = SpecimenChatHistoryDaoImplClosure2()

    override suspend fun insert(item: SpecimenChatHistory): Long =
        performSuspending(__db, false, true) { insertAdapter.insertAndReturnId(it, item) }

    override suspend fun update(item: SpecimenChatHistory): Int =
        performSuspending(__db, false, true) { updateAdapter.handle(it, item) }

    override suspend fun upsert(item: SpecimenChatHistory, forceLock: Boolean): Long =
        performInTransactionSuspending(__db) { super.upsert(item, forceLock) }

    override suspend fun getByChatId(chatId: String): SpecimenChatHistory? =
        performSuspending(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM SpecimenChatHistory WHERE chatId = ?")
            try {
                statement.bindText(1, chatId)
                if (statement.step()) readRow(statement) else null
            } finally {
                statement.close()
            }
        }

    override suspend fun getPage(conversationId: String, limit: Int, beforeId: Int): List<SpecimenChatHistory> =
        performSuspending(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM SpecimenChatHistory WHERE conversationId = ? AND id < ? ORDER BY id DESC LIMIT ?")
            try {
                statement.bindText(1, conversationId)
                statement.bindLong(2, beforeId.toLong())
                statement.bindLong(3, limit.toLong())
                val list = ArrayList<SpecimenChatHistory>()
                while (statement.step()) list.add(readRow(statement))
                list
            } finally {
                statement.close()
            }
        }

    override suspend fun updateLock(isLock: Boolean, chatId: String): Int =
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("UPDATE SpecimenChatHistory SET isLock = ? WHERE chatId = ?")
            try {
                statement.bindLong(1, if (isLock) 1L else 0L)
                statement.bindText(2, chatId)
                statement.step()
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

    private fun readRow(statement: SQLiteStatement): SpecimenChatHistory {
        fun text(name: String) = statement.getText(getColumnIndexOrThrow(statement, name))
        fun int(name: String) = statement.getLong(getColumnIndexOrThrow(statement, name)).toInt()
        fun textOrNull(name: String) = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getText(it) }
        fun intOrNull(name: String) = getColumnIndexOrThrow(statement, name).let { if (statement.isNull(it)) null else statement.getLong(it).toInt() }
        return SpecimenChatHistory(
            int("id"), int("specimenId"), text("specimenName"), text("smallImgUrl"), text("middleImgUrl"),
            text("bigImgUrl"), text("request"), int("questionType"), text("answer"), text("conversationId"),
            int("isLock") != 0, text("chatId"), int("status"), text("recommend"), textOrNull("image"),
            intOrNull("novelId"), textOrNull("title"), intOrNull("isPay"),
        )
    }
}
