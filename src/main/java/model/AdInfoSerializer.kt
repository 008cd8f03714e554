/*
 * Serializes and deserializes the generic AdInfo<T0> by hand through kotlinx.serialization's
 * GeneratedSerializer, using a serializer supplied for T0 to handle the ext element. The
 * descriptor is built once in init, with three elements that are all optional. serialize writes
 * each element only when it differs from its default or the format asks for defaults. deserialize
 * accepts both sequential and index-driven decoding, and fills in defaults for anything that was
 * not read. AdInfoSerializerFactory creates instances.
 */
package model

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

/**
 * Each instance is bound to one concrete T0 through typeSerial0, which handles only the ext
 * element.
 */
class AdInfoSerializer<T0>(val typeSerial0: KSerializer<T0>) : GeneratedSerializer<AdInfo<T0>> {
    override val descriptor: SerialDescriptor

    init {
        val serialDesc = PluginGeneratedSerialDescriptor(
            "com.velbenia.app.cytelor.model.AdInfo", this, 3
        )
        // All three elements are flagged optional, so input that lacks any of them still decodes
        // and takes the defaults applied at the end of deserialize.
        serialDesc.addElement("adId", true)
        serialDesc.addElement("monitorUrlTemplate", true)
        serialDesc.addElement("ext", true)
        descriptor = serialDesc
    }

    /**
     * The array order must match the descriptor indices 0, 1 and 2; ext is wrapped with nullable
     * because its value may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            String.serializer(),
            String.serializer(),
            typeSerial0.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: AdInfo<T0>) {
        val ext = value.ext
        val monitorUrlTemplate = value.monitorUrlTemplate
        val adId = value.adId
        val serialDesc = this.descriptor
        val compositeOutput = encoder.beginStructure(
            serialDesc
        )
        // adId is skipped when it equals "0" unless the format wants defaults. For example, under
        // Json's default encodeDefaults=false, an AdInfo with adId "0" writes no adId key, and
        // deserialize turns that absence back into "0".
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 0) || adId != "0") {
            compositeOutput.encodeStringElement(
                serialDesc,
                0,
                adId
            )
        }
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 1) || monitorUrlTemplate != "") {
            compositeOutput.encodeStringElement(
                serialDesc,
                1,
                monitorUrlTemplate
            )
        }
        // Null is ext's default, so a null ext is written only when the format asks for default
        // values.
        if (compositeOutput.shouldEncodeElementDefault(serialDesc, 2) || ext != null) {
            compositeOutput.encodeNullableSerializableElement(
                serialDesc,
                2, typeSerial0, ext
            )
        }

        compositeOutput.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): AdInfo<T0> {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(
            serialDesc
        )
        var adId: String? = null
        var monitorUrlTemplate: String? = null
        var ext: T0? = null
        // bit mask of the elements read from the input
        var i: Int
        // When the decoder reports sequential mode, all three elements arrive in declaration
        // order, so they are read directly and the mask becomes 7 (bits 1, 2 and 4).
        if (compositeInput.decodeSequentially()) {
            adId = compositeInput.decodeStringElement(serialDesc, 0)
            monitorUrlTemplate = compositeInput.decodeStringElement(serialDesc, 1)
            ext = compositeInput.decodeNullableSerializableElement(serialDesc, 2, typeSerial0, null)
            i = 7
        } else {
            i = 0
            var loop = true
            while (loop) {
                when (val decodeElementIndex: Int = compositeInput.decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> {
                        loop = false
                    }
                    0 -> {
                        adId = compositeInput.decodeStringElement(serialDesc, 0)
                        i = i or 1
                    }
                    1 -> {
                        monitorUrlTemplate = compositeInput.decodeStringElement(serialDesc, 1)
                        i = i or 2
                    }
                    2 -> {
                        // Passing the ext read so far as the previous value lets typeSerial0 see
                        // an earlier result if the key repeats.
                        ext = compositeInput.decodeNullableSerializableElement(serialDesc, 2, typeSerial0, ext)
                        i = i or 4
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        // endStructure must come after the loop so the decoder can close the structure it opened
        // in beginStructure.
        compositeInput.endStructure(serialDesc)
        // The mask i is not consulted here; absent values fall back through the elvis operator, so
        // a missing adId becomes "0", a missing monitorUrlTemplate becomes "", and ext stays null.
        return AdInfo(
            adId = adId ?: "0",
            monitorUrlTemplate = monitorUrlTemplate ?: "",
            ext = ext
        )
    }

    /**
     * Exposes typeSerial0 as the serializer for AdInfo's single type argument.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(typeSerial0)
    }
}
