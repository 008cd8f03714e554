package model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionExt(
    val questions: Map<String, String> = emptyMap(),
    val focus: Map<String, String> = emptyMap(),
)
