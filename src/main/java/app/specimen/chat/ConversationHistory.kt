package app.specimen.chat

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One conversation of the chat drawer (table ConversationHistory). */
@Entity(tableName = "ConversationHistory")
data class ConversationHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val conversationId: String,
    val name: String,
    val time: Long,
    val responseId: String,
    val recommend: String,
    val specimenId: Int = 0,
)
