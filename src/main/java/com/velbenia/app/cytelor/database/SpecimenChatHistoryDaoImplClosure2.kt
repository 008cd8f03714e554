/*
 * Writes every column of a SpecimenChatHistory object over the stored row that has the same id.
 * createQuery gives an UPDATE OR ABORT with 19 placeholders: the first 18 fill the SET list in
 * column order and the last fills the WHERE clause. bind fills them, turning the lock flag into 1
 * or 0 and binding NULL for unset nullable fields. An entity whose id matches no row changes
 * nothing.
 */
package com.velbenia.app.cytelor.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import app.specimen.chat.SpecimenChatHistory

// <p>SQL statement:</p>
// <pre>
// UPDATE OR ABORT SpecimenChatHistory SET id = ?,specimenId = ?,specimenName = ?,smallImgUrl = ?,middleImgUrl = ?,bigImgUrl = ?,request = ?,questionType = ?,answer = ?,conversationId = ?,isLock = ?,chatId = ?,status = ?,recommend = ?,image = ?,novelId = ?,title = ?,isPay = ? WHERE id = ?
// </pre>
class SpecimenChatHistoryDaoImplClosure2 : EntityDeleteOrUpdateAdapter<SpecimenChatHistory>() {
    /**
     * There is no nullif here, so an id of 0 matches no row written through the insert adapters,
     * which turn 0 into a fresh id; updating an entity that was never inserted therefore has no
     * effect. OR ABORT undoes this statement's changes if a constraint fails.
     */
    public override fun createQuery(): String = "UPDATE OR ABORT `SpecimenChatHistory` SET `id` = ?,`specimenId` = ?,`specimenName` = ?,`smallImgUrl` = ?,`middleImgUrl` = ?,`bigImgUrl` = ?,`request` = ?,`questionType` = ?,`answer` = ?,`conversationId` = ?,`isLock` = ?,`chatId` = ?,`status` = ?,`recommend` = ?,`image` = ?,`novelId` = ?,`title` = ?,`isPay` = ? WHERE `id` = ?"

    public override fun bind(
        statement: SQLiteStatement,
        entity: SpecimenChatHistory,
    ) {
        // The id is read once and bound to both parameter 1 and parameter 19, so SET id rewrites
        // the key to the value it already has. For example, id 7 updates the row WHERE id = 7 and
        // leaves its id at 7.
        val _tmpId = entity.id
        statement.bindLong(index = 1, value = _tmpId.toLong())
        statement.bindLong(index = 2, value = entity.specimenId.toLong())
        statement.bindText(index = 3, value = entity.specimenName)
        statement.bindText(index = 4, value = entity.smallImgUrl)
        statement.bindText(index = 5, value = entity.middleImgUrl)
        statement.bindText(index = 6, value = entity.bigImgUrl)
        statement.bindText(index = 7, value = entity.request)
        statement.bindLong(index = 8, value = entity.questionType.toLong())
        statement.bindText(index = 9, value = entity.answer)
        statement.bindText(index = 10, value = entity.conversationId)
        val _tmp: Int = if (entity.isLock) 1 else 0
        statement.bindLong(index = 11, value = _tmp.toLong())
        statement.bindText(index = 12, value = entity.chatId)
        statement.bindLong(index = 13, value = entity.status.toLong())
        statement.bindText(index = 14, value = entity.recommend)
        val _tmpImage: String? = entity.image
        if (_tmpImage == null) {
            statement.bindNull(index = 15)
        } else {
            statement.bindText(index = 15, value = _tmpImage)
        }
        val _tmpNovelId: Int? = entity.novelId
        if (_tmpNovelId == null) {
            statement.bindNull(index = 16)
        } else {
            statement.bindLong(index = 16, value = _tmpNovelId.toLong())
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
            statement.bindNull(index = 17)
        } else {
            statement.bindText(index = 17, value = _tmpTitle)
        }
        val _tmpIsPay: Int? = entity.isPay
        if (_tmpIsPay == null) {
            statement.bindNull(index = 18)
        } else {
            statement.bindLong(index = 18, value = _tmpIsPay.toLong())
        }
        statement.bindLong(index = 19, value = _tmpId.toLong())
    }
}
