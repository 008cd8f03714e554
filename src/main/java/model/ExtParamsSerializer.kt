/*
 * Converts ExtParams to and from any kotlinx.serialization format as a structure of five string
 * elements. The descriptor built once in init fixes the element names and indexes 0 to 4.
 * deserialize reads the elements either in fixed order or by index in any order, then builds
 * ExtParams; serialize writes all five in index order. Both directions open with beginStructure
 * and close with endStructure on the same descriptor.
 */
package model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ExtParamsSerializer : GeneratedSerializer<ExtParams> {
    override val descriptor: SerialDescriptor

    /**
     * Each element is registered as not optional (false), so formats see all five names as
     * required. The order of the addElement calls sets each element's index.
     */
    init {
        val pluginDescriptor = PluginGeneratedSerialDescriptor("com.velbenia.app.cytelor.model.ExtParams", this, 5)
        pluginDescriptor.addElement("ver", false)
        pluginDescriptor.addElement("name", false)
        pluginDescriptor.addElement("refer", false)
        pluginDescriptor.addElement("lan", false)
        pluginDescriptor.addElement("subcid", false)
        descriptor = pluginDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor indexes; all five elements use the plain non-null
        // String serializer.
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): ExtParams {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var subcid: String? = null
        var refer: String? = null
        var name: String? = null
        var lan: String? = null
        var ver: String? = null
        var bitMask: Int
        // decodeSequentially is true only when the format promises every element in descriptor
        // order, so the five reads can skip the index lookup.
        if (compositeDecoder.decodeSequentially()) {
            ver = compositeDecoder.decodeStringElement(descriptor, 0)
            name = compositeDecoder.decodeStringElement(descriptor, 1)
            refer = compositeDecoder.decodeStringElement(descriptor, 2)
            lan = compositeDecoder.decodeStringElement(descriptor, 3)
            subcid = compositeDecoder.decodeStringElement(descriptor, 4)
            bitMask = 31
        } else {
            var shouldDecode = true
            bitMask = 0
            while (shouldDecode) {
                // decodeElementIndex returns the next element's index, or -1 when the structure
                // ends. Any index above 4 is rejected with UnknownFieldException, and a repeated
                // name overwrites the earlier value.
                when (val elementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> shouldDecode = false
                    0 -> {
                        ver = compositeDecoder.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        name = compositeDecoder.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        refer = compositeDecoder.decodeStringElement(descriptor, 2)
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        lan = compositeDecoder.decodeStringElement(descriptor, 3)
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        subcid = compositeDecoder.decodeStringElement(descriptor, 4)
                        bitMask = bitMask or 16
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // If any of the five elements never appeared, its local is still null and the !! throws a
        // NullPointerException, so partial input cannot produce an ExtParams.
        return ExtParams(ver!!, name!!, refer!!, lan!!, subcid!!)
    }

    override fun serialize(encoder: Encoder, value: ExtParams) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.ver)
        compositeEncoder.encodeStringElement(descriptor, 1, value.name)
        compositeEncoder.encodeStringElement(descriptor, 2, value.refer)
        compositeEncoder.encodeStringElement(descriptor, 3, value.lan)
        compositeEncoder.encodeStringElement(descriptor, 4, value.subcid)
        compositeEncoder.endStructure(descriptor)
    }
}
