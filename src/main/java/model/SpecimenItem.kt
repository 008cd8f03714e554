/*
 * Holds a serializable specimen record whose fields all default to zero, empty or null, and whose
 * sn map is keyed by language tag for localize.
 */
package model

import kotlinx.serialization.Serializable

@Serializable
data class SpecimenItem(
    val sid: Int = 0,
    val sn: Map<String,String> = mapOf(),
    val sd: Map<String,String> = mapOf(),
    val sm: List<SpecimenSMItem> = listOf(),
    val qs: List<FocusItem> = listOf(),
    val lg: String? = null,
    val xw: String? = null

) {
    constructor(sn: Map<String, String>) : this(
        sid = 0, sn = sn,
        sd = mapOf(), sm = listOf(), qs = listOf(),
        lg = null, xw = null
    )

    // Falls back to en-US, then en, then any available name
    fun localize(language: String): String {
        return sn[language] ?: sn["en-US"] ?: sn["en"] ?: sn.values.firstOrNull() ?: ""
    }

    fun hasCode100(): Boolean {
        // True when any sm entry has mag equal to the string "100"; an empty list gives false.
        return sm.any { it.mag == "100" }
    }

}
