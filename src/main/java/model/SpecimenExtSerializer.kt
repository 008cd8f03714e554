/*
 * Converts SpecimenExt to and from kotlinx.serialization formats as a nine-element structure in
 * which every element is optional. deserialize collects whatever elements arrive, records each one
 * in a bit mask, and passes the mask and values to SpecimenExt's mask-taking constructor, which
 * fills in the rest with defaults. serialize writes an element only when it differs from that
 * default or the format asks for defaults. Collection elements share the lazily built serializers
 * in SpecimenExt's companion array, so their indexes here must stay aligned with that array.
 */
package model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SpecimenExtSerializer : GeneratedSerializer<SpecimenExt> {
    override val descriptor: SerialDescriptor

    /**
     * Every element is registered as optional (true), which matches the default values in
     * SpecimenExt. The registration order fixes indexes 0 to 8 and must match the bit positions
     * used in deserialize and the constructor.
     */
    init {
        val pluginDescriptor = PluginGeneratedSerialDescriptor("com.velbenia.app.cytelor.model.SpecimenExt", this, 9)
        pluginDescriptor.addElement("sid", true)
        pluginDescriptor.addElement("fudays", true)
        pluginDescriptor.addElement("kpenfor", true)
        pluginDescriptor.addElement("jluserpoint", true)
        pluginDescriptor.addElement("questions", true)
        pluginDescriptor.addElement("focus", true)
        pluginDescriptor.addElement("conid", true)
        pluginDescriptor.addElement("fihs", true)
        pluginDescriptor.addElement("sl", true)
        descriptor = pluginDescriptor
    }

    /**
     * The index order must match the descriptor. Element 3 gets the nullable form of
     * ComplexStrategySerializer because jluserpoint may be null, and the !! on the companion slots
     * relies on those slots being non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(), String.serializer(), SpecimenExt.serializers[2]!!.value,
            ComplexStrategySerializer.nullable, SpecimenExt.serializers[4]!!.value, SpecimenExt.serializers[5]!!.value,
            String.serializer(), String.serializer(), SpecimenExt.serializers[8]!!.value,
        )
    }

    override fun deserialize(decoder: Decoder): SpecimenExt {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // This is a local copy of the companion array; reading a slot's value builds the
        // serializer on first use and reuses it afterwards.
        val serializers = SpecimenExt.serializers
        var sl: List<SpecimenItem>? = null
        var kpenfor: List<String>? = null
        var questions: Map<String, String>? = null
        var fihs: String? = null
        var conid: String? = null
        var focus: Map<String, String>? = null
        var jluserpoint: ComplexStrategy? = null
        var fudays: String? = null
        var sid: String? = null
        var bitMask = 0
        // In sequential mode every element is read in order, so the mask is set to 0x1FF (all nine
        // bits) and no default is applied. previousValue is null because nothing has been read
        // yet.
        if (compositeDecoder.decodeSequentially()) {
            sid = compositeDecoder.decodeStringElement(descriptor, 0)
            fudays = compositeDecoder.decodeStringElement(descriptor, 1)
            kpenfor = compositeDecoder.decodeSerializableElement(descriptor, 2, serializers[2]!!.value as KSerializer<List<String>>, null)
            jluserpoint = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, ComplexStrategySerializer, null)
            questions = compositeDecoder.decodeSerializableElement(descriptor, 4, serializers[4]!!.value as KSerializer<Map<String, String>>, null)
            focus = compositeDecoder.decodeSerializableElement(descriptor, 5, serializers[5]!!.value as KSerializer<Map<String, String>>, null)
            conid = compositeDecoder.decodeStringElement(descriptor, 6)
            fihs = compositeDecoder.decodeStringElement(descriptor, 7)
            sl = compositeDecoder.decodeSerializableElement(descriptor, 8, serializers[8]!!.value as KSerializer<List<SpecimenItem>>, null)
            bitMask = 0x1FF
        } else {
            var shouldDecode = true
            while (shouldDecode) {
                // Each element that is read sets its bit. For input holding only sid and sl, the
                // mask ends as 1 | 256 = 257, so the constructor keeps those two and gives fudays
                // "3", conid and fihs "0", empty collections and a null jluserpoint. The earlier
                // local is passed as previousValue in case the element repeats, and indexes above
                // 8 throw UnknownFieldException.
                when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> shouldDecode = false
                    0 -> {
                        sid = compositeDecoder.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        fudays = compositeDecoder.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        kpenfor = compositeDecoder.decodeSerializableElement(descriptor, 2, serializers[2]!!.value as KSerializer<List<String>>, kpenfor)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        jluserpoint = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, ComplexStrategySerializer, jluserpoint)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        questions = compositeDecoder.decodeSerializableElement(descriptor, 4, serializers[4]!!.value as KSerializer<Map<String, String>>, questions)
                        bitMask = bitMask or 16
                    }
                    5 -> {
                        focus = compositeDecoder.decodeSerializableElement(descriptor, 5, serializers[5]!!.value as KSerializer<Map<String, String>>, focus)
                        bitMask = bitMask or 32
                    }
                    6 -> {
                        conid = compositeDecoder.decodeStringElement(descriptor, 6)
                        bitMask = bitMask or 64
                    }
                    7 -> {
                        fihs = compositeDecoder.decodeStringElement(descriptor, 7)
                        bitMask = bitMask or 128
                    }
                    8 -> {
                        sl = compositeDecoder.decodeSerializableElement(descriptor, 8, serializers[8]!!.value as KSerializer<List<SpecimenItem>>, sl)
                        bitMask = bitMask or 256
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return SpecimenExt(bitMask, sid, fudays, kpenfor, jluserpoint, questions, focus, conid, fihs, sl)
    }

    override fun serialize(encoder: Encoder, value: SpecimenExt) {
        val output = encoder.beginStructure(descriptor)
        val serializers = SpecimenExt.serializers
        // Each element follows the same rule: skip it when it equals its default, unless
        // shouldEncodeElementDefault reports that the format wants defaults written. The defaults
        // compared here must match those in SpecimenExt, or a value would be dropped and read back
        // as the class default.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.sid != "0") {
            output.encodeStringElement(descriptor, 0, value.sid)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.fudays != "3") {
            output.encodeStringElement(descriptor, 1, value.fudays)
        }
        val emptyList = kotlin.collections.emptyList<String>()
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.kpenfor != emptyList) {
            output.encodeSerializableElement(descriptor, 2, serializers[2]!!.value as KSerializer<List<String>>, value.kpenfor)
        }
        // jluserpoint goes through the nullable encoder, so when defaults are encoded a null is
        // written as an explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.jluserpoint != null) {
            output.encodeNullableSerializableElement(descriptor, 3, ComplexStrategySerializer, value.jluserpoint)
        }
        val emptyMap = kotlin.collections.emptyMap<String, String>()
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.questions != emptyMap) {
            output.encodeSerializableElement(descriptor, 4, serializers[4]!!.value as KSerializer<Map<String, String>>, value.questions)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.focus != emptyMap) {
            output.encodeSerializableElement(descriptor, 5, serializers[5]!!.value as KSerializer<Map<String, String>>, value.focus)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.conid != "0") {
            output.encodeStringElement(descriptor, 6, value.conid)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.fihs != "0") {
            output.encodeStringElement(descriptor, 7, value.fihs)
        }
        // List equality goes by contents, not element type, so an empty List<SpecimenItem> equals
        // the String-typed emptyList here and sl is skipped when empty.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.sl != emptyList) {
            output.encodeSerializableElement(descriptor, 8, serializers[8]!!.value as KSerializer<List<SpecimenItem>>, value.sl)
        }
        output.endStructure(descriptor)
    }
}
