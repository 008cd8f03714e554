/*
 * Serializes PrivacyClauseNavKey as a structure with one required element, privacyPage, using the
 * PrivacyPageType serializer. Decoding accepts both sequential and index-driven formats. It
 * records in a bit flag whether the element was seen and fails with a missing-field error if it
 * was not. Encoding always writes the element.
 */
package app.ads2

import com.velbenia.app.cytelor.PrivacyClauseNavKey
import com.velbenia.app.cytelor.privacy.PrivacyPageType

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
import kotlinx.serialization.serializer

/**
 * PrivacyClauseNavKey 的序列化器
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PrivacyClauseNavKeySerializer : GeneratedSerializer<PrivacyClauseNavKey> {
    /** 展示页面类型的序列化器 */
    private val privacyPageSerializer: KSerializer<PrivacyPageType> by lazy { serializer<PrivacyPageType>() }

    /**
     * The serial name identifies the type in encoded data, so changing it stops data saved under
     * the old name from decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.velbenia.app.cytelor.PrivacyClauseNavKey", this, 1
    ).apply {
        addElement("privacyPage", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(privacyPageSerializer)

    override fun deserialize(decoder: Decoder): PrivacyClauseNavKey {
        val composite = decoder.beginStructure(descriptor)
        // Sequential decoding reads every element in order, so the flag starts already set; the
        // index loop below resets it.
        var seen = 1
        var privacyPage: PrivacyPageType? = null
        if (composite.decodeSequentially()) {
            privacyPage = composite.decodeSerializableElement(descriptor, 0, privacyPageSerializer, null)
        } else {
            var reading = true
            seen = 0
            while (reading) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        // A repeated privacyPage passes the earlier value in as the old value.
                        privacyPage = composite.decodeSerializableElement(descriptor, 0, privacyPageSerializer, privacyPage)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // 展示的页面为必填字段
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // The flag check above guarantees privacyPage was assigned before this !!.
        return PrivacyClauseNavKey(privacyPage!!)
    }

    override fun serialize(encoder: Encoder, value: PrivacyClauseNavKey) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, privacyPageSerializer, value.privacyPage)
        composite.endStructure(descriptor)
    }
}
