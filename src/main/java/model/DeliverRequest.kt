package model

import kotlinx.serialization.Serializable

/** The body of a deliver request (config, specimen list, question list). */
@Serializable
data class DeliverRequest(
    val sessionId: String,
    val guid: String,
    val adp: AdpParams,
    val ext: ExtParams,
)
