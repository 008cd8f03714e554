/*
 * Serializable ad record that leaves the type of its ext payload open; every field has a default,
 * so missing JSON keys still decode.
 */
package model

import kotlinx.serialization.Serializable

@Serializable
data class AdInfo<out T>(
    val adId: String = "0",
    val monitorUrlTemplate: String = "",
    val ext: T? = null,
)
