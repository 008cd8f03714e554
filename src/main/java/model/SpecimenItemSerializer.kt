/*
 * Converts SpecimenItem to and from kotlinx.serialization formats as a seven-element structure in
 * which every element is optional. deserialize gathers the elements present, marks each in a bit
 * mask, and hands the mask and values to a SpecimenItem constructor. serialize reads the item's
 * properties and writes only elements that differ from the defaults compared here, unless the
 * format requests defaults. The map and list elements use serializers from SpecimenItem's
 * companion array, indexed by element position.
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

object SpecimenItemSerializer : GeneratedSerializer<SpecimenItem> {
    override val descriptor: SerialDescriptor

    /**
     * The seven names fix indexes 0 to 6 in this order, and all are optional. serialize writes
     * elements 1 to 6 from the properties names, descriptions, sources, questions, language and
     * extra, so those pairs must stay aligned.
     */
    init {
        val pluginDescriptor = PluginGeneratedSerialDescriptor("com.velbenia.app.cytelor.model.SpecimenItem", this, 7)
        pluginDescriptor.addElement("sid", true)
        pluginDescriptor.addElement("sn", true)
        pluginDescriptor.addElement("sd", true)
        pluginDescriptor.addElement("sm", true)
        pluginDescriptor.addElement("qs", true)
        pluginDescriptor.addElement("lg", true)
        pluginDescriptor.addElement("xw", true)
        descriptor = pluginDescriptor
    }

    /**
     * Element 0 is a primitive Int, slots 1 to 4 of SpecimenItem.serializers provide the two map
     * and two list serializers, and elements 5 and 6 are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(), SpecimenItem.serializers[1]!!.value, SpecimenItem.serializers[2]!!.value, SpecimenItem.serializers[3]!!.value,
            SpecimenItem.serializers[4]!!.value, String.serializer().nullable, String.serializer().nullable,
        )
    }

    override fun deserialize(decoder: Decoder): SpecimenItem {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var qs: List<String>? = null
        var sn: Map<String, String>? = null
        var xw: String? = null
        var sm: List<String>? = null
        var lg: String? = null
        var sd: Map<String, String>? = null
        // sid is a plain Int starting at 0 rather than a nullable local. When element 0 is absent,
        // the value 0 is passed along with a clear bit 1.
        var sid = 0
        var bitMask = 0
        // Sequential mode reads all seven elements in order and sets the mask to 127, the seven
        // low bits.
        if (compositeDecoder.decodeSequentially()) {
            sid = compositeDecoder.decodeIntElement(descriptor, 0)
            sn = compositeDecoder.decodeSerializableElement(descriptor, 1, SpecimenItem.serializers[1]!!.value as KSerializer<Map<String, String>>, null)
            sd = compositeDecoder.decodeSerializableElement(descriptor, 2, SpecimenItem.serializers[2]!!.value as KSerializer<Map<String, String>>, null)
            sm = compositeDecoder.decodeSerializableElement(descriptor, 3, SpecimenItem.serializers[3]!!.value as KSerializer<List<String>>, null)
            qs = compositeDecoder.decodeSerializableElement(descriptor, 4, SpecimenItem.serializers[4]!!.value as KSerializer<List<String>>, null)
            lg = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            xw = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            bitMask = 127
        } else {
            var shouldDecode = true
            while (shouldDecode) {
                // -1 ends the loop; otherwise each element sets its bit, so input with only sid
                // and lg gives 1 | 32 = 33. Earlier values are passed as previousValue for
                // repeated elements, and indexes above 6 throw UnknownFieldException.
                when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> shouldDecode = false
                    0 -> {
                        sid = compositeDecoder.decodeIntElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        sn = compositeDecoder.decodeSerializableElement(descriptor, 1, SpecimenItem.serializers[1]!!.value as KSerializer<Map<String, String>>, sn)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        sd = compositeDecoder.decodeSerializableElement(descriptor, 2, SpecimenItem.serializers[2]!!.value as KSerializer<Map<String, String>>, sd)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        sm = compositeDecoder.decodeSerializableElement(descriptor, 3, SpecimenItem.serializers[3]!!.value as KSerializer<List<String>>, sm)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        qs = compositeDecoder.decodeSerializableElement(descriptor, 4, SpecimenItem.serializers[4]!!.value as KSerializer<List<String>>, qs)
                        bitMask = bitMask or 16
                    }
                    5 -> {
                        lg = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), lg)
                        bitMask = bitMask or 32
                    }
                    6 -> {
                        xw = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), xw)
                        bitMask = bitMask or 64
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        return SpecimenItem(bitMask, sid, sn, sd, sm, qs, lg, xw)
    }

    override fun serialize(encoder: Encoder, value: SpecimenItem) {
        val output = encoder.beginStructure(descriptor)
        // sid is written when it is non-zero or when the format encodes defaults, so an item with
        // sid 0 usually produces no sid element and reads back as 0.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.sid != 0) {
            output.encodeIntElement(descriptor, 0, value.sid)
        }
        // The comparison map and list are empty, so each collection element is skipped while it is
        // empty unless defaults are requested.
        val emptyMap = kotlin.collections.emptyMap<String, String>()
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.names != emptyMap) {
            output.encodeSerializableElement(descriptor, 1, SpecimenItem.serializers[1]!!.value as KSerializer<Map<String, String>>, value.names)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.descriptions != emptyMap) {
            output.encodeSerializableElement(descriptor, 2, SpecimenItem.serializers[2]!!.value as KSerializer<Map<String, String>>, value.descriptions)
        }
        val emptyList = kotlin.collections.emptyList<String>()
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.sources != emptyList) {
            output.encodeSerializableElement(descriptor, 3, SpecimenItem.serializers[3]!!.value as KSerializer<List<String>>, value.sources)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.questions != emptyList) {
            output.encodeSerializableElement(descriptor, 4, SpecimenItem.serializers[4]!!.value as KSerializer<List<String>>, value.questions)
        }
        // language and extra are skipped when null. When defaults are encoded, they go through the
        // nullable encoder and may appear as explicit nulls.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.language != null) {
            output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.language)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.extra != null) {
            output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.extra)
        }
        output.endStructure(descriptor)
    }
}
