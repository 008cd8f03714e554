/*
 * Serializable container of QuestionItem and FocusItem lists grouped by string key; both maps
 * default to empty.
 */
package model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionExt(
    val questions: Map<String, List<QuestionItem>> = emptyMap(),
    val focus: Map<String, List<FocusItem>> = emptyMap(),
)
