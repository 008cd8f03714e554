/*
 * Serializes and deserializes QuestionExt by hand, with two map elements, questions and focus,
 * whose serializers come from the lazily filled array QuestionExt.serializers at indices 0 and 1.
 * deserialize gathers whichever maps appear, together with a bit mask of what was read, and hands
 * both to QuestionExt's constructor that takes seen1 and a marker. serialize leaves out any map
 * that is empty unless the format asks for defaults. The descriptor built in init fixes the
 * element indices that both directions rely on.
 */
package model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object QuestionExtSerializer : GeneratedSerializer<QuestionExt> {
    override val descriptor: SerialDescriptor

    init {
        val serialDesc = PluginGeneratedSerialDescriptor(
            "com.velbenia.app.cytelor.model.QuestionExt", this, 2
        )
        // Both elements are optional, so input may lack either key; the absent map reaches
        // QuestionExt as null with its bit clear.
        serialDesc.addElement("questions", true)
        serialDesc.addElement("focus", true)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each Lazy entry is resolved only when .value is read, so the map serializers are created
        // on first use; index 0 serves questions and index 1 serves focus.
        val cache: Array<Lazy<KSerializer<*>>> = QuestionExt.serializers
        return arrayOf<KSerializer<*>>(
            cache.get(0).value,
            cache.get(1).value
        )
    }

    override fun deserialize(decoder: Decoder): QuestionExt {
        val serialDesc = descriptor
        val compositeInput = decoder.beginStructure(
            serialDesc
        )
        val cache: Array<Lazy<KSerializer<*>>> = QuestionExt.serializers
        var questions: Map<String, String>? = null
        var focus: Map<String, Map<String, String?>?>? = null
        // bit mask of the elements read from the input
        var i: Int
        if (compositeInput.decodeSequentially()) {
            // The cast assumes the serializer at index 0 yields Map<String, String>; the one at
            // index 1 must likewise yield the nested map type.
            questions = compositeInput.decodeSerializableElement(
                serialDesc,
                0,
                cache.get(0).value,
                null
            ) as Map<String, String>
            focus = compositeInput.decodeSerializableElement(
                serialDesc,
                1,
                cache.get(1).value,
                null
            ) as Map<String, Map<String, String?>?>
            // 3 sets bit 1 for questions and bit 2 for focus, because sequential mode always
            // supplies both.
            i = 3
        } else {
            i = 0
            var loop = true
            while (loop) {
                when (val decodeElementIndex: Int = compositeInput.decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> {
                        loop = false
                    }
                    0 -> {
                        // The map read so far is passed as the previous value, which lets the map
                        // serializer build on it if "questions" appears more than once.
                        questions = compositeInput.decodeSerializableElement(
                            serialDesc,
                            0,
                            cache.get(0).value,
                            questions
                        ) as Map<String, String>
                        i = i or 1
                    }
                    1 -> {
                        focus = compositeInput.decodeSerializableElement(
                            serialDesc,
                            1,
                            cache.get(1).value,
                            focus
                        ) as Map<String, Map<String, String?>?>
                        i = i or 2
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        compositeInput.endStructure(
            serialDesc
        )
        // seen1 carries the mask (bit 1 for questions, bit 2 for focus), and either map is null
        // when its key never appeared.
        return QuestionExt(
            seen1 = i,
            questions = questions,
            focus = focus,
            serializationConstructorMarker = null
        )
    }

    override fun serialize(encoder: Encoder, value: QuestionExt) {
        val item: QuestionExt = value
        val serialDesc = descriptor
        val compositeOutput: CompositeEncoder = encoder.beginStructure(
            serialDesc
        )
        val focus: Map<String, Map<String, String?>?> = item.focus
        val questions: Map<String, String> = item.questions
        val cache: Array<Lazy<KSerializer<*>>> = QuestionExt.serializers
        // Map equality compares contents, so any empty questions map is omitted whatever its
        // implementation, while mapOf("a" to "b") is written.
        if (compositeOutput.shouldEncodeElementDefault(
                serialDesc,
                0
            ) || questions != emptyMap<Any, Any>()
        ) {
            compositeOutput.encodeSerializableElement(
                serialDesc,
                0,
                cache.get(0).value as SerializationStrategy<Map<String, String>>,
                questions
            )
        }
        // Null inner values do not count as empty, so a focus map such as mapOf("k" to null) is
        // still written.
        if (compositeOutput.shouldEncodeElementDefault(
                serialDesc,
                1
            ) || focus != emptyMap<Any, Any>()
        ) {
            compositeOutput.encodeSerializableElement(
                serialDesc,
                1,
                cache.get(1).value as SerializationStrategy<Map<String, Map<String, String?>?>>,
                focus
            )
        }
        compositeOutput.endStructure(
            serialDesc
        )
    }
}
