package model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionStreamRequest(
    val message: String = "",
    val previousResponseId: String = "",
    val stream: Boolean = true,
    val specimenName: String = "",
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
