package app.specimen.chat

/** A chat message as the pages show it (a row of SpecimenChatHistory plus its printing state). */
data class SimpleSpecimenChatHistory(
    val id: Int,
    val chatId: String,
    val questionDesc: String?,
    val questionType: Int,
    val answer: String?,
    val isPrinting: Boolean,
    val isLock: Boolean,
    val conversationId: String,
    val status: Int,
    val specimenId: Int,
    val specimenName: String,
    val recommend: String?,
    val novelId: Int?,
    val title: String?,
)
