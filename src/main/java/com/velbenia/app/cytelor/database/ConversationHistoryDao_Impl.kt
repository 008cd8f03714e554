package com.velbenia.app.cytelor.database

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import app.specimen.chat.ConversationHistory
import app.specimen.chat.ConversationHistoryDao

/** Room's DAO for ConversationHistory (insert and updateResponseId moved from animation/core/g_2.kt cases 26, 27). */
class ConversationHistoryDao_Impl(private val __db: RoomDatabase) : ConversationHistoryDao {
    val insertAdapter = ConversationHistoryDaoImplClosure()

    override suspend fun insert(item: ConversationHistory): Long =
        performSuspending(__db, false, true) { insertAdapter.insertAndReturnId(it, item) }

    override suspend fun updateResponseId(responseId: String, conversationId: String): Int =
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("UPDATE ConversationHistory SET responseId = ? WHERE conversationId = ?")
            try {
                statement.bindText(1, responseId)
                statement.bindText(2, conversationId)
                statement.step()
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

    override suspend fun getAll(): List<ConversationHistory> =
        performSuspending(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM ConversationHistory ORDER BY time DESC")
            try {
                val column = { name: String -> getColumnIndexOrThrow(statement, name) }
                val list = ArrayList<ConversationHistory>()
                while (statement.step()) {
                    list.add(
                        ConversationHistory(
                            statement.getLong(column("id")).toInt(), statement.getText(column("conversationId")),
                            statement.getText(column("name")), statement.getLong(column("time")),
                            statement.getText(column("responseId")), statement.getText(column("recommend")),
                            statement.getLong(column("specimenId")).toInt(),
                        )
                    )
                }
                list
            } finally {
                statement.close()
            }
        }
}
