/*
 * Serializes and deserializes SpecimenSMItem by hand, with a string element mag at index 0 and an
 * int element pkg at index 1. init builds the descriptor that both directions use, and
 * childSerializers lists the element serializers in that same index order. deserialize reads the
 * elements either sequentially or by index while recording a bit mask, then passes the mask as
 * seen1 with whatever values were found. serialize writes mag only when it is not "0" and pkg only
 * when it is not 0, unless the format asks for defaults.
 */
package model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object SpecimenSMItemSerializer : GeneratedSerializer<SpecimenSMItem> {
    override val descriptor: SerialDescriptor


    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            Int.serializer()
        )
    }

    init {
        val serialDesc = PluginGeneratedSerialDescriptor(
            "com.velbenia.app.cytelor.model.SpecimenSMItem", this, 2
        )
        // Both elements are optional, so an input object with neither key still decodes, leaving
        // mag null and pkg 0.
        serialDesc.addElement("mag", true)
        serialDesc.addElement("pkg", true)
        descriptor = serialDesc
    }

    override fun deserialize(decoder: Decoder): SpecimenSMItem {
        val serialDesc = descriptor
        val compositeInput: CompositeDecoder = decoder.beginStructure(
            serialDesc
        )
        // bit mask of the elements read from the input
        var pos = 0
        // pkg starts at 0 and mag starts at null, so an absent pkg reaches the constructor as 0
        // and an absent mag as null; the mask tells the two cases apart from values that were
        // really read.
        var pkg = 0
        var mag: String? = null
        if (compositeInput.decodeSequentially()) {
            mag = compositeInput.decodeStringElement(serialDesc, 0)
            pkg = compositeInput.decodeIntElement(serialDesc, 1)
            // 3 sets bit 1 for mag and bit 2 for pkg, because sequential mode supplies both
            // elements in order.
            pos = 3
        } else {
            var loop = true
            while (loop) {
                when (val decodeElementIndex: Int = compositeInput.decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> {
                        loop = false
                    }
                    0 -> {
                        mag =
                            compositeInput.decodeStringElement(
                                serialDesc,
                                0
                            )
                        pos = pos or 1
                    }
                    1 -> {
                        pkg =
                            compositeInput.decodeIntElement(
                                serialDesc,
                                1
                            )
                        pos = pos or 2
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        compositeInput.endStructure(
            serialDesc
        )
        // seen1 records which elements were present (1 means mag only, 2 means pkg only, 3 means
        // both).
        return SpecimenSMItem(
            seen1 = pos,
            mag = mag,
            pkg = pkg,
            serializationConstructorMarker = null
        )
    }

    override fun serialize(encoder: Encoder, value: SpecimenSMItem) {
        val item: SpecimenSMItem = value
        val serialDesc = descriptor
        val compositeOutput: CompositeEncoder = encoder.beginStructure(
            serialDesc
        )
        // For example, mag "0" is omitted under default encoding, while mag "abc" is written.
        if (compositeOutput.shouldEncodeElementDefault(
                serialDesc,
                0
            ) || item.mag != "0"
        ) {
            compositeOutput.encodeStringElement(
                serialDesc,
                0,
                item.mag
            )
        }
        // For example, pkg 0 is omitted unless defaults are requested, while pkg 5 is written.
        if (compositeOutput.shouldEncodeElementDefault(
                serialDesc,
                1
            ) || item.pkg != 0
        ) {
            compositeOutput.encodeIntElement(
                serialDesc,
                1,
                item.pkg
            )
        }
        compositeOutput.endStructure(
            serialDesc
        )
    }
}
