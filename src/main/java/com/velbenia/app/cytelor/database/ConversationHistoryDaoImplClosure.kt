/*
 * Turns a ConversationHistory object into one INSERT OR IGNORE row, binding its seven fields to
 * the placeholders in the column order of createQuery.
 */
package com.velbenia.app.cytelor.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import app.specimen.chat.ConversationHistory

// <p>SQL statement:</p>
// <pre>
// INSERT OR IGNORE INTO ConversationHistory (id,conversationId,name,time,responseId,recommend,specimenId) VALUES (nullif(?, 0),?,?,?,?,?,?)
// </pre>
class ConversationHistoryDaoImplClosure : EntityInsertAdapter<ConversationHistory>() {
    /**
     * nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next id. For example, id 0
     * stores as a new row and id 5 stores as 5, but if id 5 already exists the insert is skipped
     * without an error.
     */
    public override fun createQuery(): String = "INSERT OR IGNORE INTO `ConversationHistory` (`id`,`conversationId`,`name`,`time`,`responseId`,`recommend`,`specimenId`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: ConversationHistory) {
        statement.bindLong(index = 1, value = entity.id.toLong())
        statement.bindText(index = 2, value = entity.conversationId)
        statement.bindText(index = 3, value = entity.name)
        statement.bindLong(index = 4, value = entity.time)
        statement.bindText(index = 5, value = entity.responseId)
        statement.bindText(index = 6, value = entity.recommend)
        statement.bindLong(index = 7, value = entity.specimenId.toLong())
    }
}
