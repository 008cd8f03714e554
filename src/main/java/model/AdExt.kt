/*
 * Holds a kotlinx-serializable settings record with seven string fields that default to numeric
 * text, four string lists read from the short keys given by @SerialName, and twelve optional
 * ComplexStrategy entries that stay null when absent. Every property has a default, so input may
 * leave out any key.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdExt(
    val sid: String = "0",
    val fihs: String = "0",
    val fudays: String = "3",
    val ludays: String = "7",
    val radays: String = "3",
    val damins: String = "3",
    val initfreet: String = "3",
    @SerialName("kpenfor")
    val keepPenalties: List<String> = emptyList(),
    @SerialName("cpenfor")
    val clickPenalties: List<String> = emptyList(),
    @SerialName("feenfor")
    val fetchPenalties: List<String> = emptyList(),
    @SerialName("baenfor")
    val bannerPenalties: List<String> = emptyList(),
    val kpws: ComplexStrategy? = null,
    val kpim: ComplexStrategy? = null,
    val cpnam: ComplexStrategy? = null,
    val cpmt: ComplexStrategy? = null,
    val jlwts: ComplexStrategy? = null,
    val jlmcr: ComplexStrategy? = null,
    val jlmct: ComplexStrategy? = null,
    val xxlst: ComplexStrategy? = null,
    val xxlit: ComplexStrategy? = null,
    val bnsm: ComplexStrategy? = null,
    val bnrs: ComplexStrategy? = null,
    @SerialName("jluserpoint")
    val jlpoint: ComplexStrategy? = null
) {
    /**
     * Labels the four lists by their serial names (kpenfor, cpenfor, feenfor, baenfor), but labels
     * jlpoint by its property name rather than jluserpoint.
     */
    override fun toString(): String {
        return "AdExt(sid=$sid, fihs=$fihs, fudays=$fudays, ludays=$ludays, radays=$radays, damins=$damins, initfreet=$initfreet, kpenfor=$keepPenalties, cpenfor=$clickPenalties, feenfor=$fetchPenalties, baenfor=$bannerPenalties, kpws=$kpws, kpim=$kpim, cpnam=$cpnam, cpmt=$cpmt, jlwts=$jlwts, jlmcr=$jlmcr, jlmct=$jlmct, xxlst=$xxlst, xxlit=$xxlit, bnsm=$bnsm, bnrs=$bnrs, jlpoint=$jlpoint)"
    }
}
