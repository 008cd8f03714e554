/*
 * Serializable question whose disc map holds text per language key, which localize resolves to one
 * string.
 */
package model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionItem(
    val qid: String = "",
    val disc: Map<String, String> = emptyMap(),
) {
    fun localize(language: String): String {
        // Tries the exact key, then en-US, then en, then the first stored value, and falls back to
        // an empty string.
        return disc[language] ?: disc["en-US"] ?: disc["en"] ?: disc.values.firstOrNull() ?: ""
    }
}
