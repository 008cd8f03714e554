/*
 * Serializer for ComplexStrategy with two optional elements: a string at index 0 and a list of
 * strings at index 1. deserialize collects whichever elements arrive, tracks them in a two-bit
 * mask, then constructs the object, substituting "0" and an empty list for absent ones. serialize
 * omits values equal to those same defaults unless the format requests defaults.
 */
package model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object ComplexStrategySerializer : GeneratedSerializer<ComplexStrategy> {
override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velbenia.app.cytelor.model.ComplexStrategy", this, 2).apply {
            addElement("default", true)
            addElement("special", true)
        }

override fun childSerializers(): Array<KSerializer<*>> =

	arrayOf(String.serializer(), ListSerializer(String.serializer()))
override fun deserialize(decoder: Decoder): ComplexStrategy {
	val descriptor = this.descriptor
	val composite = decoder.beginStructure(descriptor)
	// Built once per call and reused by both decode paths for element 1.
	val specialSerializer = ListSerializer(String.serializer())
	var defaultValue: String? = null
	var specialValue: List<String>? = null
	// Bit n is set once element n has been read; unset elements take their defaults.
	var seenItems: Int = 0
	if (composite.decodeSequentially()) {
		defaultValue = composite.decodeStringElement(descriptor, 0)
		seenItems += 0b00000000_00000000_00000000_00000001
		specialValue = composite.decodeSerializableElement(descriptor, 1, specialSerializer)
		seenItems += 0b00000000_00000000_00000000_00000010
	} else {
	mainLoop@while (true) {
		when (val elemIndex: kotlin.Int = composite.decodeElementIndex(descriptor)) {
			0 -> {
				defaultValue = composite.decodeStringElement(descriptor, 0)
				seenItems = seenItems or 0b00000000_00000000_00000000_00000001
			}
			1 -> {
				// Passes the list read so far, so the decoder may merge a repeated key with it
				// rather than replace it.
				specialValue = composite.decodeSerializableElement(descriptor, 1, specialSerializer, specialValue)
				seenItems = seenItems or 0b00000000_00000000_00000000_00000010
			}
			CompositeDecoder.DECODE_DONE -> break@mainLoop
			else -> throw UnknownFieldException(elemIndex)
		}
	}
	}
	composite.endStructure(descriptor)
	// These defaults must match the ones tested in serialize. For example, input holding only
	// special ["a"] sets the mask to 2 and yields default "0" with that list.
	return ComplexStrategy(
	    default = if ((seenItems and 1) == 0) "0" else defaultValue!!,
	    special = if ((seenItems and 2) == 0) emptyList() else specialValue!!,
	)
}
override fun serialize(encoder: Encoder, `value`: ComplexStrategy) {
	val descriptor = this.descriptor
	val specialSerializer = ListSerializer(String.serializer())
	val output = encoder.beginStructure(descriptor)
	// A default of exactly "0" is left out, so decoding that output restores "0" through the
	// fallback above.
	if (output.shouldEncodeElementDefault(descriptor, 0) || value.default != "0") output.encodeStringElement(descriptor, 0, value.default)
	// List equality compares contents, so any empty list counts as the default and is omitted
	// unless defaults are requested.
	if (output.shouldEncodeElementDefault(descriptor, 1) || value.special != emptyList<String>()) output.encodeSerializableElement(descriptor, 1, specialSerializer, value.special)
	output.endStructure(descriptor)
}

}
