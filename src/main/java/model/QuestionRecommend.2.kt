package model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionRecommend(
    val novel_id: Int? = null,
    val title: String? = null,
    val content: String = "",
)
