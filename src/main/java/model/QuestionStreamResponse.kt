/*
 * Decoded body of a streamed question reply; every field is nullable and defaults to null, so any
 * subset may arrive.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionStreamResponse(
    val text: String? = null,
    val recommend: List<QuestionRecommend>? = null,
    val completed: String? = null,
    @SerialName("response_id")
    val responseId: String? = null,
    val image: String? = null,
    val novel_id: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val is_pay: Int? = null
)
