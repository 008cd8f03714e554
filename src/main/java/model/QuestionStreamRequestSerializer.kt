/*
 * Serializer for QuestionStreamRequest that maps its thirteen properties to indexed wire elements.
 * Several wire names differ from the property names: specimen holds specimenName, and
 * previous_response_id and novel_id use snake_case. deserialize reads elements into nullable
 * holders, records each arrival as one bit of a mask, then calls the constructor with defaults for
 * missing bits. serialize writes each element under the same index and drops values equal to their
 * defaults unless the format wants them. Only novel_id is nullable, and stream alone defaults to
 * true, so both are handled specially in each path.
 */
package model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
public object QuestionStreamRequestSerializer : GeneratedSerializer<QuestionStreamRequest> {
/**
 * All thirteen elements are optional. The addElement order sets indexes 0 to 12, which the decode
 * branches, mask bits and encode calls all rely on.
 */
override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velbenia.app.cytelor.model.QuestionStreamRequest", this, 13).apply {
            addElement("message", true)
            addElement("previous_response_id", true)
            addElement("stream", true)
            addElement("specimen", true)
            addElement("novel_id", true)
            addElement("app", true)
            addElement("ver", true)
            addElement("guid", true)
            addElement("client", true)
            addElement("sessionid", true)
            addElement("referrer", true)
            addElement("cid", true)
            addElement("subcid", true)
        }

/**
 * Index 2 is a boolean, index 4 a nullable Int, and every other element a string.
 */
override fun childSerializers(): Array<KSerializer<*>> =

	arrayOf(
	String.serializer(),
	String.serializer(),
	Boolean.serializer(),
	String.serializer(),
	Int.serializer().nullable,
	String.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	)
override fun deserialize(decoder: Decoder): QuestionStreamRequest {
	val descriptor = this.descriptor
	val composite = decoder.beginStructure(descriptor)
	var messageValue: String? = null
	var previousResponseIdValue: String? = null
	var streamValue: Boolean? = null
	var specimenValue: String? = null
	var novelIdValue: Int? = null
	var appValue: String? = null
	var verValue: String? = null
	var guidValue: String? = null
	var clientValue: String? = null
	var sessionidValue: String? = null
	var referrerValue: String? = null
	var cidValue: String? = null
	var subcidValue: String? = null
	// Bit n is set once element n has been read; unset elements take their defaults.
	var seenItems: Int = 0
	// In sequential mode all thirteen elements are read in index order, leaving the mask at 8191
	// with its low thirteen bits set.
	if (composite.decodeSequentially()) {
		messageValue = composite.decodeStringElement(descriptor, 0)
		seenItems += 0b00000000_00000000_00000000_00000001
		previousResponseIdValue = composite.decodeStringElement(descriptor, 1)
		seenItems += 0b00000000_00000000_00000000_00000010
		streamValue = composite.decodeBooleanElement(descriptor, 2)
		seenItems += 0b00000000_00000000_00000000_00000100
		specimenValue = composite.decodeStringElement(descriptor, 3)
		seenItems += 0b00000000_00000000_00000000_00001000
		// The nullable decode lets an explicit null for novel_id be read and still count as
		// present.
		novelIdValue = composite.decodeNullableSerializableElement(descriptor, 4, Int.serializer())
		seenItems += 0b00000000_00000000_00000000_00010000
		appValue = composite.decodeStringElement(descriptor, 5)
		seenItems += 0b00000000_00000000_00000000_00100000
		verValue = composite.decodeStringElement(descriptor, 6)
		seenItems += 0b00000000_00000000_00000000_01000000
		guidValue = composite.decodeStringElement(descriptor, 7)
		seenItems += 0b00000000_00000000_00000000_10000000
		clientValue = composite.decodeStringElement(descriptor, 8)
		// Elements 8 to 12 use bits 256 to 4096, beyond the low byte.
		seenItems += 0b00000000_00000000_00000001_00000000
		sessionidValue = composite.decodeStringElement(descriptor, 9)
		seenItems += 0b00000000_00000000_00000010_00000000
		referrerValue = composite.decodeStringElement(descriptor, 10)
		seenItems += 0b00000000_00000000_00000100_00000000
		cidValue = composite.decodeStringElement(descriptor, 11)
		seenItems += 0b00000000_00000000_00001000_00000000
		subcidValue = composite.decodeStringElement(descriptor, 12)
		seenItems += 0b00000000_00000000_00010000_00000000
	} else {
	// On the out-of-order path, each index from decodeElementIndex selects one branch, and a
	// repeated key overwrites the earlier value.
	mainLoop@while (true) {
		when (val elemIndex: kotlin.Int = composite.decodeElementIndex(descriptor)) {
			0 -> {
				messageValue = composite.decodeStringElement(descriptor, 0)
				seenItems = seenItems or 0b00000000_00000000_00000000_00000001
			}
			1 -> {
				previousResponseIdValue = composite.decodeStringElement(descriptor, 1)
				seenItems = seenItems or 0b00000000_00000000_00000000_00000010
			}
			2 -> {
				streamValue = composite.decodeBooleanElement(descriptor, 2)
				seenItems = seenItems or 0b00000000_00000000_00000000_00000100
			}
			3 -> {
				specimenValue = composite.decodeStringElement(descriptor, 3)
				seenItems = seenItems or 0b00000000_00000000_00000000_00001000
			}
			4 -> {
				// The previous holder is handed to the decoder, which may use it when the key
				// repeats.
				novelIdValue = composite.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), novelIdValue)
				seenItems = seenItems or 0b00000000_00000000_00000000_00010000
			}
			5 -> {
				appValue = composite.decodeStringElement(descriptor, 5)
				seenItems = seenItems or 0b00000000_00000000_00000000_00100000
			}
			6 -> {
				verValue = composite.decodeStringElement(descriptor, 6)
				seenItems = seenItems or 0b00000000_00000000_00000000_01000000
			}
			7 -> {
				guidValue = composite.decodeStringElement(descriptor, 7)
				seenItems = seenItems or 0b00000000_00000000_00000000_10000000
			}
			8 -> {
				clientValue = composite.decodeStringElement(descriptor, 8)
				seenItems = seenItems or 0b00000000_00000000_00000001_00000000
			}
			9 -> {
				sessionidValue = composite.decodeStringElement(descriptor, 9)
				seenItems = seenItems or 0b00000000_00000000_00000010_00000000
			}
			10 -> {
				referrerValue = composite.decodeStringElement(descriptor, 10)
				seenItems = seenItems or 0b00000000_00000000_00000100_00000000
			}
			11 -> {
				cidValue = composite.decodeStringElement(descriptor, 11)
				seenItems = seenItems or 0b00000000_00000000_00001000_00000000
			}
			12 -> {
				subcidValue = composite.decodeStringElement(descriptor, 12)
				seenItems = seenItems or 0b00000000_00000000_00010000_00000000
			}
			// DECODE_DONE ends the loop, and any other index throws UnknownFieldException.
			CompositeDecoder.DECODE_DONE -> break@mainLoop
			else -> throw UnknownFieldException(elemIndex)
		}
	}
	}
	// Closes the structure after the last element and before the object is built.
	composite.endStructure(descriptor)
	// Each absent element falls back to a default: an empty string, true for stream and null for
	// novelId. novelId skips the !! because null is a legitimate decoded value. Example: input
	// with message "hi" and stream false gives mask 1 or 4 = 5, so message is "hi", stream is
	// false and every other field keeps its default.
	return QuestionStreamRequest(
	    message = if ((seenItems and 1) == 0) "" else messageValue!!,
	    previousResponseId = if ((seenItems and 2) == 0) "" else previousResponseIdValue!!,
	    stream = if ((seenItems and 4) == 0) true else streamValue!!,
	    specimenName = if ((seenItems and 8) == 0) "" else specimenValue!!,
	    novelId = if ((seenItems and 16) == 0) null else novelIdValue,
	    app = if ((seenItems and 32) == 0) "" else appValue!!,
	    ver = if ((seenItems and 64) == 0) "" else verValue!!,
	    guid = if ((seenItems and 128) == 0) "" else guidValue!!,
	    client = if ((seenItems and 256) == 0) "" else clientValue!!,
	    sessionid = if ((seenItems and 512) == 0) "" else sessionidValue!!,
	    referrer = if ((seenItems and 1024) == 0) "" else referrerValue!!,
	    cid = if ((seenItems and 2048) == 0) "" else cidValue!!,
	    subcid = if ((seenItems and 4096) == 0) "" else subcidValue!!,
	)
}
/**
 * Elements are written in index order, each only when shouldEncodeElementDefault is true or the
 * value differs from its default.
 */
override fun serialize(encoder: Encoder, `value`: QuestionStreamRequest) {
	val descriptor = this.descriptor
	val output = encoder.beginStructure(descriptor)
	if (output.shouldEncodeElementDefault(descriptor, 0) || value.message != "") output.encodeStringElement(descriptor, 0, value.message)
	if (output.shouldEncodeElementDefault(descriptor, 1) || value.previousResponseId != "") output.encodeStringElement(descriptor, 1, value.previousResponseId)
	// Because stream defaults to true, it is emitted only when false, unless defaults are
	// requested.
	if (output.shouldEncodeElementDefault(descriptor, 2) || value.stream != true) output.encodeBooleanElement(descriptor, 2, value.stream)
	if (output.shouldEncodeElementDefault(descriptor, 3) || value.specimenName != "") output.encodeStringElement(descriptor, 3, value.specimenName)
	// A null novelId is omitted. A set one is written through the nullable encoder, which also
	// handles a null when defaults force it out.
	if (output.shouldEncodeElementDefault(descriptor, 4) || value.novelId != null) output.encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.novelId)
	if (output.shouldEncodeElementDefault(descriptor, 5) || value.app != "") output.encodeStringElement(descriptor, 5, value.app)
	if (output.shouldEncodeElementDefault(descriptor, 6) || value.ver != "") output.encodeStringElement(descriptor, 6, value.ver)
	if (output.shouldEncodeElementDefault(descriptor, 7) || value.guid != "") output.encodeStringElement(descriptor, 7, value.guid)
	if (output.shouldEncodeElementDefault(descriptor, 8) || value.client != "") output.encodeStringElement(descriptor, 8, value.client)
	if (output.shouldEncodeElementDefault(descriptor, 9) || value.sessionid != "") output.encodeStringElement(descriptor, 9, value.sessionid)
	if (output.shouldEncodeElementDefault(descriptor, 10) || value.referrer != "") output.encodeStringElement(descriptor, 10, value.referrer)
	if (output.shouldEncodeElementDefault(descriptor, 11) || value.cid != "") output.encodeStringElement(descriptor, 11, value.cid)
	// subcid is the last element, index 12. Adding a property means extending the descriptor,
	// childSerializers, both decode paths, the mask and this list together.
	if (output.shouldEncodeElementDefault(descriptor, 12) || value.subcid != "") output.encodeStringElement(descriptor, 12, value.subcid)
	// Closes the output after all thirteen checks.
	output.endStructure(descriptor)
}

}
