/*
 * Holds one stored chat exchange as a Room row, also serializable with kotlinx.serialization. The
 * DAO groups rows by conversationId and treats chatId as their lookup key.
 */
package app.specimen.chat

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An id of 0 lets Room assign a new key on insert. The DAO's upsert replaces it with the stored id
 * before updating.
 */
@Serializable
@SerialName("com.velbenia.app.cytelor.database.SpecimenChatHistory")
@Entity(tableName = "SpecimenChatHistory")
data class SpecimenChatHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val specimenId: Int = 0,
    val specimenName: String,
    val smallImgUrl: String = "",
    val middleImgUrl: String = "",
    val bigImgUrl: String = "",
    val request: String,
    val questionType: Int,
    val answer: String,
    val conversationId: String,
    val isLock: Boolean,
    val chatId: String,
    val status: Int,
    val recommend: String,
    val image: String? = null,
    val novelId: Int? = null,
    val title: String? = null,
    val isPay: Int? = null,
)
