/*
 * Holds a serializable response with two integer fields and a generic list. Equality, hashing and
 * the text form all use the same three fields, so two responses with equal field values compare
 * equal and hash alike.
 */
package model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.Serializable

@StabilityInferred(parameters = 0)
@Serializable
class DeliverResponse<T>(
    val bgFlag: Int = 0,
    val feedAdNum: Int = 0,
    val adList: List<T> = emptyList(),
) {
    // Deserialization constructor: each bit of seen marks a field present in the input; missing fields take their defaults.
    constructor(adList: List<T>?, seen: Int, bgFlag: Int, feedAdNum: Int) : this(
        if ((seen and 1) == 0) 0 else bgFlag,
        if ((seen and 2) == 0) 0 else feedAdNum,
        if ((seen and 4) == 0) emptyList() else adList!!,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliverResponse<*>) return false
        if (bgFlag != other.bgFlag) return false
        if (feedAdNum != other.feedAdNum) return false
        if (adList != other.adList) return false
        return true
    }

    /**
     * Folds the three fields with a multiplier of 31. Example: bgFlag 1, feedAdNum 2 and an empty
     * adList (hash 1) give (31·1+2)·31+1 = 1024.
     */
    override fun hashCode(): Int {
        var result = bgFlag.hashCode()
        result = 31 * result + feedAdNum
        result = 31 * result + adList.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeliverResponse(bgFlag=$bgFlag, feedAdNum=$feedAdNum, adList=$adList)"
    }
}
