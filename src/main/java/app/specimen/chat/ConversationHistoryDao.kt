package app.specimen.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConversationHistoryDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(item: ConversationHistory): Long

    @Query("UPDATE ConversationHistory SET responseId = ? WHERE conversationId = ?")
    suspend fun updateResponseId(responseId: String, conversationId: String): Int

    @Query("SELECT * FROM ConversationHistory ORDER BY time DESC")
    suspend fun getAll(): List<ConversationHistory>
}
