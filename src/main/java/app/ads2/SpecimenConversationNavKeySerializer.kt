/*
 * Serializes SpecimenConversationNavKey as three elements: an optional, nullable specimen and two
 * required strings, curConversationId and currentResponseId. deserialize records each decoded
 * index as a bit in seen and rejects input that lacks either string; specimen may be absent and
 * then stays null. serialize omits a null specimen unless the format asks for default values.
 */
package app.ads2

import com.velbenia.app.cytelor.SpecimenConversationNavKey

import model.SpecimenItem
import model.SpecimenItemSerializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * 聊天页面专用, SpecimenConversationNavKey 的序列化器
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SpecimenConversationNavKeySerializer : GeneratedSerializer<SpecimenConversationNavKey> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.velbenia.app.cytelor.SpecimenConversationNavKey", this, 3
    ).apply {
        // 样本信息可以省略, 默认为 null
        addElement("specimen", true)
        addElement("curConversationId", false)
        addElement("currentResponseId", false)
    }

    /**
     * The order must match descriptor indices 0, 1 and 2; element 0 is wrapped as nullable because
     * the key's specimen can be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(SpecimenItemSerializer.nullable, String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): SpecimenConversationNavKey {
        val composite = decoder.beginStructure(descriptor)
        var specimen: SpecimenItem? = null
        var curConversationId: String? = null
        var currentResponseId: String? = null
        // Bits: 1 for specimen, 2 for curConversationId, 4 for currentResponseId.
        var seen: Int
        if (composite.decodeSequentially()) {
            specimen = composite.decodeNullableSerializableElement(descriptor, 0, SpecimenItemSerializer, null)
            curConversationId = composite.decodeStringElement(descriptor, 1)
            currentResponseId = composite.decodeStringElement(descriptor, 2)
            // 7 = 1 or 2 or 4, since sequential decoding reads all three elements.
            seen = 7
        } else {
            var reading = true
            seen = 0
            while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // A repeated specimen passes the earlier value in as the old value; a
                        // repeated string simply overwrites.
                        specimen = composite.decodeNullableSerializableElement(descriptor, 0, SpecimenItemSerializer, specimen)
                        seen = seen or 1
                    }
                    1 -> {
                        curConversationId = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        currentResponseId = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // 聊天 id 与请求 id 为必填字段
        if ((seen and 6) != 6) throwMissingFieldException(seen, 6, descriptor)
        // Mask 6 ignores bit 1, so specimen is optional. Input with only curConversationId gives
        // seen 2; 2 and 6 = 2, so the check above throws. With both strings, seen is 6 or 7 and
        // passes, so these !! hold.
        return SpecimenConversationNavKey(specimen, curConversationId!!, currentResponseId!!)
    }

    override fun serialize(encoder: Encoder, value: SpecimenConversationNavKey) {
        val specimen = value.specimen
        val composite = encoder.beginStructure(descriptor)
        // Skipping a null specimen is enough, because decoding leaves specimen null when it is
        // absent, which matches the optional flag in the descriptor.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || specimen != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, SpecimenItemSerializer, specimen)
        }
        composite.encodeStringElement(descriptor, 1, value.curConversationId)
        composite.encodeStringElement(descriptor, 2, value.currentResponseId)
        composite.endStructure(descriptor)
    }
}
