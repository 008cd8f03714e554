/*
 * Serializable strategy settings: a default string, "0" when absent, plus a list of special
 * strings.
 */
package model

import kotlinx.serialization.Serializable

@Serializable
data class ComplexStrategy(
    val default: String = "0",
    val special: List<String> = emptyList(),
)
