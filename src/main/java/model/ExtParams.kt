/*
 * Serializable parameters; @Required makes decoding fail when subcid is absent, despite its
 * default.
 */
package model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class ExtParams(
    val ver: String?,
    val name: String,
    val refer: String,
    val lan: String,
    @Required val subcid: String = ""
)
