/*
 * A serializable pair of a question id and an integer weight, read from the keys qid and w, both
 * with defaults.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecimenQuestionQSItem(
    @SerialName("qid")
    val questionId: String = "0",
    @SerialName("w")
    val weight: Int = 0
) {
    override fun toString(): String {
        return "SpecimenQuestionQSItem(qid=$questionId, w=$weight)"
    }
}
