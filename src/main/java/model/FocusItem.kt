/*
 * A serializable question record keyed by short JSON names. Every field has a default, and the
 * fdisc map allows null values per key. toString labels each field by its serial name.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FocusItem(
    @SerialName("qid")
    val questionId: String = "",
    @SerialName("score")
    val score: Int = 0,
    @SerialName("pic")
    val picture: String = "",
    @SerialName("fdisc")
    val focusDiscounts: Map<String, Int?> = mapOf(),
    @SerialName("question")
    val questionMap: Map<String, String> = mapOf()
) {
    override fun toString(): String {
        return "FocusItem(qid=$questionId, score=$score, pic=$picture, fdisc=$focusDiscounts, question=$questionMap)"
    }
}
