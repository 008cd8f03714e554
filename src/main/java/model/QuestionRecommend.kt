/*
 * Serializable recommendation read from JSON key novel_id into novelId; only content is non-null
 * and it defaults to empty.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionRecommend(
    @SerialName("novel_id")
    val novelId: Int? = null,
    val title: String? = null,
    val content: String = "",
)
