/*
 * Serializes SplashAdNavKey as two required strings, chanceId and requestId, at indices 0 and 1.
 * deserialize tracks decoded indices as bits in seen and throws a missing-field error unless both
 * arrived. serialize always writes both, in index order.
 */
package app.ads2

import com.velbenia.app.cytelor.SplashAdNavKey

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * 过渡页面
 *
 * SplashAdNavKey 的序列化器
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SplashAdNavKeySerializer : GeneratedSerializer<SplashAdNavKey> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.velbenia.app.cytelor.SplashAdNavKey", this, 2
    ).apply {
        addElement("chanceId", false)
        addElement("requestId", false)
    }

    /**
     * One String serializer per element, in the same order as the descriptor's indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): SplashAdNavKey {
        val composite = decoder.beginStructure(descriptor)
        var chanceId: String? = null
        var requestId: String? = null
        // Bit 1 marks chanceId and bit 2 marks requestId.
        var seen: Int
        if (composite.decodeSequentially()) {
            chanceId = composite.decodeStringElement(descriptor, 0)
            requestId = composite.decodeStringElement(descriptor, 1)
            // Sequential decoding reads both elements, so both bits are set: 1 or 2 = 3.
            seen = 3
        } else {
            var reading = true
            seen = 0
            while (reading) {
                // Elements may arrive in any order; a repeated element overwrites the earlier
                // string, and an index outside 0..1 throws UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        chanceId = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        requestId = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // chanceId 与 requestId 均为必填字段
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)
        // Input holding only requestId gives seen 2; 2 and 3 = 2, which is not 3, so the check
        // above throws before this line. With both strings, seen is 3 and these !! hold.
        return SplashAdNavKey(chanceId!!, requestId!!)
    }

    override fun serialize(encoder: Encoder, value: SplashAdNavKey) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.chanceId)
        composite.encodeStringElement(descriptor, 1, value.requestId)
        composite.endStructure(descriptor)
    }
}
