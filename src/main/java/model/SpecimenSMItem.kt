/*
 * Serializable item where mag defaults to the string "0" and pkg defaults to the integer 0.
 */
package model

import kotlinx.serialization.Serializable

@Serializable
data class SpecimenSMItem(
    val mag: String = "0",
    val pkg: Int = 0,
)
