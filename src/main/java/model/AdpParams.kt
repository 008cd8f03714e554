/*
 * Serializable wrapper for a single adpId string, which has no default and must be present.
 */
package model

import kotlinx.serialization.Serializable

@Serializable
data class AdpParams(
    val adpId: String
)
