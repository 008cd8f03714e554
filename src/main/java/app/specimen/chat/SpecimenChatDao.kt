/*
 * Room access to stored chat exchanges: lookup by chatId, backward paging within a conversation
 * ordered by id, lock-flag updates, and an upsert. The upsert runs getByChatId and then either
 * insert or update inside one transaction, so it treats chatId as the logical key even though id
 * is the primary key.
 */
package app.specimen.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface SpecimenChatDao {
    /**
     * With IGNORE, an insert that breaks a constraint is skipped, and Room returns -1 instead of
     * throwing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(item: SpecimenChatHistory): Long

    @Update
    suspend fun update(item: SpecimenChatHistory): Int

    @Query("SELECT * FROM SpecimenChatHistory WHERE chatId = ?")
    suspend fun getByChatId(chatId: String): SpecimenChatHistory?

    /** A page of [limit] messages older than [beforeId], newest first. */
    @Query("SELECT * FROM SpecimenChatHistory WHERE conversationId = :conversationId AND id < :beforeId ORDER BY id DESC LIMIT :limit")
    suspend fun getPage(conversationId: String, limit: Int, beforeId: Int): List<SpecimenChatHistory>

    @Query("UPDATE SpecimenChatHistory SET isLock = ? WHERE chatId = ?")
    suspend fun updateLock(isLock: Boolean, chatId: String): Int

    /**
     * 以 [SpecimenChatHistory.chatId] 为键：存在则更新，否则插入；可选是否用入参的 [SpecimenChatHistory.isLock] 覆盖。
     * 返回插入的行 id，或更新的行数。
     */
    @Transaction
    suspend fun upsert(item: SpecimenChatHistory, forceLock: Boolean = false): Long {
        val existing = getByChatId(item.chatId)
        // Insert returns the new row id, while update returns the number of rows it changed,
        // normally 1, widened to Long.
        return if (existing == null) {
            insert(item)
        } else {
            // The stored id is copied in because @Update finds rows by primary key. The stored
            // lock is kept unless forceLock is set: with a stored true, an incoming false and no
            // forceLock, the row stays locked.
            update(
                item.copy(
                    id = existing.id,
                    isLock = if (forceLock) item.isLock else existing.isLock,
                ),
            ).toLong()
        }
    }
}
