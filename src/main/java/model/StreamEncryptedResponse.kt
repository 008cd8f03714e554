/*
 * Serializable response that reads the encrypted_data JSON key into a nullable string, which stays
 * null when the key is absent.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StreamEncryptedResponse(
    @SerialName("encrypted_data")
    val encryptedData: String? = null
)
