/*
 * Request body for a streamed question, serialized by kotlinx.serialization; three properties are
 * sent under snake_case or renamed keys.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so callers set only what they need; stream starts true and novelId
 * null.
 */
@Serializable
data class QuestionStreamRequest(
    val message: String = "",
    @SerialName("previous_response_id")
    val previousResponseId: String = "",
    val stream: Boolean = true,
    @SerialName("specimen")
    val specimenName: String = "",
    @SerialName("novel_id")
    val novelId: Int? = null,
    val app: String = "",
    val ver: String = "",
    val guid: String = "",
    val client: String = "android",
    val sessionid: String = "",
    val referrer: String = "",
    val cid: String = "1000",
    val subcid: String = ""
)
