/*
 * Converts SpecimenQuestionQSItem objects to and from a two-element structure, with "qid" at index
 * 0 as a string and "w" at index 1 as an Int. Decoding starts from "0" and 0 and overwrites only
 * what the input holds. Encoding drops any field equal to those same values unless the format asks
 * for defaults. For example, questionId "0" with weight 5 writes only "w", and decoding that
 * output restores questionId "0".
 */
package model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)
object SpecimenQuestionQSItemSerializer: GeneratedSerializer<SpecimenQuestionQSItem> {
    override val descriptor: SerialDescriptor by lazy{
        // The element count of 2 must equal the number of addElement calls. The order of those
        // calls fixes the indices used by childSerializers, deserialize and serialize.
        PluginGeneratedSerialDescriptor("com.velbenia.app.cytelor.model.SpecimenQuestionQSItem", this, 2).apply {
            addElement("qid", isOptional=true)
            addElement("w", isOptional=true)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Position 0 is the string serializer for "qid" and position 1 the Int serializer for "w",
        // in descriptor order.
        return arrayOf(String.serializer(), Int.serializer())
    }

    override fun deserialize(decoder: Decoder): SpecimenQuestionQSItem {
        val descriptor = descriptor
        val decoder2 = decoder.beginStructure(descriptor)

        var questionId = "0"
        var weight = 0

        if (decoder2.decodeSequentially()) {
            // The format supplies every element in declaration order
            questionId = decoder2.decodeStringElement(descriptor, 0)
            weight = decoder2.decodeIntElement(descriptor, 1)
        } else {
            // An index other than 0 or 1 throws UnknownFieldException. If an index repeats, its
            // last value wins.
            mainLoop@while(true) {
                when(val elmId = decoder2.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE->break@mainLoop
                    0 -> questionId = decoder2.decodeStringElement(descriptor, elmId)
                    1 -> weight = decoder2.decodeIntElement(descriptor, elmId)
                    else -> throw UnknownFieldException(elmId)
                }
            }
        }

        decoder2.endStructure(descriptor)

        return SpecimenQuestionQSItem(questionId, weight)
    }

    override fun serialize(encoder: Encoder, value: SpecimenQuestionQSItem) {
        val descriptor = descriptor
        val encoder2 = encoder.beginStructure(descriptor)

        // The literal "0" and the 0 below must match the initial values in deserialize, or omitted
        // fields would decode differently.
        if(encoder2.shouldEncodeElementDefault(descriptor, 0) || value.questionId != "0")
            encoder2.encodeStringElement(descriptor, 0, value.questionId)
        if(encoder2.shouldEncodeElementDefault(descriptor, 1) || value.weight != 0)
            encoder2.encodeIntElement(descriptor, 1, value.weight)

        encoder2.endStructure(descriptor)
    }
}
