/*
 * Holds a serializable record of nine fields, each with a default, so any subset may be missing
 * from input. The secondary constructor is what a deserializer calls: it takes a bit mask of the
 * fields actually read and substitutes the default for each clear bit. The companion array
 * supplies lazily created serializers for the collection-typed fields, indexed by element
 * position.
 */
package model

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@StabilityInferred(parameters = 0)
@Serializable
class SpecimenExt (
    val sid: String = "0",
    val fudays: String = "3",
    val kpenfor: List<String> = emptyList(),
    val jluserpoint: ComplexStrategy? = null,
    val questions: Map<String, String> = emptyMap(),
    val focus: Map<String, String> = emptyMap(),
    val conid: String = "0",
    val fihs: String = "0",
    val sl: List<SpecimenItem> = emptyList()
) {
    // Deserialization constructor: each bit of seen marks a field present in the input; missing fields take their defaults.
    constructor(
        seen: Int,
        sid: String?,
        fudays: String?,
        kpenfor: List<String>?,
        jluserpoint: ComplexStrategy?,
        questions: Map<String, String>?,
        focus: Map<String, String>?,
        conid: String?,
        fihs: String?,
        sl: List<SpecimenItem>?,
    ) : this(
        if ((seen and 1) == 0) "0" else sid!!,
        if ((seen and 2) == 0) "3" else fudays!!,
        if ((seen and 4) == 0) emptyList() else kpenfor!!,
        if ((seen and 8) == 0) null else jluserpoint,
        if ((seen and 0x10) == 0) emptyMap() else questions!!,
        if ((seen and 0x20) == 0) emptyMap() else focus!!,
        if ((seen and 0x40) == 0) "0" else conid!!,
        if ((seen and 0x80) == 0) "0" else fihs!!,
        if ((seen and 0x100) == 0) emptyList() else sl!!,
    )

    /**
     * Compares all nine fields by value. The lists and maps compare by contents, and jluserpoint
     * uses ComplexStrategy's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpecimenExt) return false
        if (sid != other.sid) return false
        if (fudays != other.fudays) return false
        if (kpenfor != other.kpenfor) return false
        if (jluserpoint != other.jluserpoint) return false
        if (questions != other.questions) return false
        if (focus != other.focus) return false
        if (conid != other.conid) return false
        if (fihs != other.fihs) return false
        if (sl != other.sl) return false

        return true
    }

    /**
     * Combines all nine fields with the 31-multiplier fold. A null jluserpoint contributes 0,
     * which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = sid.hashCode()
        result = 31 * result + fudays.hashCode()
        result = 31 * result + kpenfor.hashCode()
        result = 31 * result + (jluserpoint?.hashCode() ?: 0)
        result = 31 * result + questions.hashCode()
        result = 31 * result + focus.hashCode()
        result = 31 * result + conid.hashCode()
        result = 31 * result + fihs.hashCode()
        result = 31 * result + sl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpecimenExt(sid=$sid, fudays=$fudays, kpenfor=$kpenfor, jlpoint=$jluserpoint, questions=$questions, focus=$focus, conid=$conid, fihs=$fihs, sl=$sl)"
    }

    companion object {
        @JvmField
        val serializers = arrayOf<Lazy<KSerializer<*>>?>(
            null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) },
            null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(SpecimenItem.serializer()) },
        )
    }
}
