/*
 * Serializes SpecimenObservationNavKey as a single required element, specimen, through
 * SpecimenItemSerializer. Decoding handles both sequential and index-driven input and throws a
 * missing-field error when specimen is absent. Encoding always writes it.
 */
package app.ads2

import com.velbenia.app.cytelor.SpecimenObservationNavKey

import model.SpecimenItem
import model.SpecimenItemSerializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * 示例页面
 *
 * SpecimenObservationNavKey 的序列化器
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SpecimenObservationNavKeySerializer : GeneratedSerializer<SpecimenObservationNavKey> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.velbenia.app.cytelor.SpecimenObservationNavKey", this, 1
    ).apply {
        // false marks specimen as required, so the flag check after decoding rejects input without
        // it.
        addElement("specimen", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(SpecimenItemSerializer)

    override fun deserialize(decoder: Decoder): SpecimenObservationNavKey {
        val composite = decoder.beginStructure(descriptor)
        // Sequential decoding always reads the one element, so the flag starts at 1; the index
        // loop resets it to 0 and sets it only when index 0 arrives.
        var seen = 1
        var specimen: SpecimenItem? = null
        if (composite.decodeSequentially()) {
            specimen = composite.decodeSerializableElement(descriptor, 0, SpecimenItemSerializer, null)
        } else {
            var reading = true
            seen = 0
            while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        specimen = composite.decodeSerializableElement(descriptor, 0, SpecimenItemSerializer, specimen)
                        // A plain assignment is enough with one element; an unknown index throws
                        // UnknownFieldException rather than being skipped.
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // 当前展示的样本为必填字段
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // Input containing specimen gives seen 1 and passes; empty input gives 0 and throws above,
        // so specimen is assigned by the time this runs.
        return SpecimenObservationNavKey(specimen!!)
    }

    override fun serialize(encoder: Encoder, value: SpecimenObservationNavKey) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, SpecimenItemSerializer, value.specimen)
        composite.endStructure(descriptor)
    }
}
