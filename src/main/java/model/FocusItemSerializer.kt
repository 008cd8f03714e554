/*
 * Converts FocusItem to and from a five-element structure (qid, score, pic, fdisc, question) for
 * kotlinx.serialization formats. The descriptor fixes element indices 0 to 4, and deserialize and
 * serialize both rely on them. The two map elements get their serializers from positions 3 and 4
 * of FocusItem.typeSerializers(). Reading accepts elements in any order and leaves absent ones at
 * empty or zero defaults; writing skips a value equal to that default unless the encoder asks for
 * defaults, so the two directions agree.
 */
package model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object FocusItemSerializer : GeneratedSerializer<FocusItem> {
    /**
     * Every element is optional, so input that lacks any field still decodes, and the declaration
     * order here sets the indices 0 to 4 used below.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.velbenia.app.cytelor.model.FocusItem") {
        element("qid", String.serializer().descriptor, isOptional = true)
        element("score", Int.serializer().descriptor, isOptional = true)
        element("pic", String.serializer().descriptor, isOptional = true)
        element("fdisc", FocusItem.typeSerializers()[3].value.descriptor, isOptional = true)
        element("question", FocusItem.typeSerializers()[4].value.descriptor, isOptional = true)
    }

    /**
     * Returns the serializers in descriptor index order, so position i must match element i of the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val types = FocusItem.typeSerializers()
        return arrayOf(
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            types[3].value,
            types[4].value
        )
    }

    override fun deserialize(decoder: Decoder): FocusItem {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var done = false
        val types = FocusItem.typeSerializers()
        // Fields missing from the input keep these defaults
        var questionId = ""
        var score = 0
        var picture = ""
        var focusDiscounts: Map<String, Int?> = emptyMap()
        var questionMap: Map<String, String> = emptyMap()
        // Formats that report sequential decoding supply all five elements in index order, so each
        // one is read once with no index lookup and no defaults apply.
        if (input.decodeSequentially()) {
            questionId = input.decodeStringElement(descriptor, 0)
            score = input.decodeIntElement(descriptor, 1)
            picture = input.decodeStringElement(descriptor, 2)
            focusDiscounts = input.decodeSerializableElement(descriptor, 3, types[3].value as KSerializer<Map<String, Int?>>, null)
            questionMap = input.decodeSerializableElement(descriptor, 4, types[4].value as KSerializer<Map<String, String>>, null)
        } else {
            // Otherwise the format reports the index of each element present until DECODE_DONE, so
            // fields may arrive in any order or be missing; for example, input holding only score
            // 5 yields FocusItem("", 5, "", emptyMap(), emptyMap()).
            loop@while (true) {
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        done = true
                    }
                    0 -> {
                        questionId = input.decodeStringElement(descriptor, 0)
                    }
                    1 -> {
                        score = input.decodeIntElement(descriptor, 1)
                    }
                    2 -> {
                        picture = input.decodeStringElement(descriptor, 2)
                    }
                    3 -> {
                        // The current map is passed as the previous value, so if fdisc appears
                        // again a format can build on the map it already decoded.
                        focusDiscounts = input.decodeSerializableElement(descriptor, 3, types[3].value as KSerializer<Map<String, Int?>>, focusDiscounts)
                    }
                    4 -> {
                        questionMap = input.decodeSerializableElement(descriptor, 4, types[4].value as KSerializer<Map<String, String>>, questionMap)
                    }
                    else -> {
                        // Any index other than DECODE_DONE or 0 to 4 aborts decoding with an
                        // exception.
                        throw SerializationException("An unknown field for index $index")
                    }
                }
                if (done) break
            }
        }
        input.endStructure(descriptor)
        return FocusItem(questionId, score, picture, focusDiscounts, questionMap)
    }

    override fun serialize(encoder: Encoder, value: FocusItem) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val types = FocusItem.typeSerializers()
        // Each field is written only when it differs from its decoding default or the format
        // requests defaults; for example, score 0 is omitted and reads back as 0.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.questionId != "") {
            output.encodeStringElement(descriptor, 0, value.questionId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.score != 0) {
            output.encodeIntElement(descriptor, 1, value.score)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.picture != "") {
            output.encodeStringElement(descriptor, 2, value.picture)
        }
        // Maps are compared by content, so any empty map is skipped.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.focusDiscounts != emptyMap<String, Int?>()) {
            output.encodeSerializableElement(descriptor, 3, types[3].value as SerializationStrategy<Map<String, Int?>>, value.focusDiscounts)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.questionMap != emptyMap<String, String>()) {
            output.encodeSerializableElement(descriptor, 4, types[4].value as SerializationStrategy<Map<String, String>>, value.questionMap)
        }
        output.endStructure(descriptor)
    }
}
