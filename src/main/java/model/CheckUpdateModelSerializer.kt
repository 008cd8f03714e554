/*
 * Serializer for CheckUpdateModel that maps its eight properties to indexed elements 0 to 7. The
 * descriptor fixes the element names and order, and childSerializers gives each element's type.
 * deserialize reads elements into local holders while a bitmask records which ones arrived, then
 * fills a fresh model. serialize writes each element back under the same index and skips values
 * equal to their defaults unless the format asks for them. The indexes in the descriptor, both
 * decode paths, the final assembly and serialize must stay aligned, or fields get swapped or
 * dropped.
 */
package model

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

@OptIn(InternalSerializationApi::class)
public object CheckUpdateModelSerializer : GeneratedSerializer<CheckUpdateModel> {
/**
 * Every element is added as optional, so input may omit any of them. The position of each
 * addElement call is the index used everywhere below.
 */
override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velbenia.app.cytelor.model.CheckUpdateModel", this, 8).apply {
            addElement("fileUrl", true)
            addElement("fileMd5", true)
            addElement("fileSize", true)
            addElement("deliverId", true)
            addElement("googleUrl", true)
            addElement("description", true)
            addElement("version", true)
            addElement("isForceUpdate", true)
        }

/**
 * Types are listed in element order to match the descriptor: two strings, two ints, three strings
 * and a boolean at index 7.
 */
override fun childSerializers(): Array<KSerializer<*>> =

	arrayOf(
	String.serializer(),
	String.serializer(),
	Int.serializer(),
	Int.serializer(),
	String.serializer(),
	String.serializer(),
	String.serializer(),
	Boolean.serializer(),
	)
override fun deserialize(decoder: Decoder): CheckUpdateModel {
	val descriptor = this.descriptor
	val composite = decoder.beginStructure(descriptor)
	var fileUrlValue: String? = null
	var fileMd5Value: String? = null
	var fileSizeValue: Int? = null
	var deliverIdValue: Int? = null
	var googleUrlValue: String? = null
	var descriptionValue: String? = null
	var versionValue: String? = null
	var isForceUpdateValue: Boolean? = null
	// Bit n is set once element n has been read; unset elements take their defaults.
	var seenItems: Int = 0
	// The decoder picks sequential mode when it will deliver all elements in index order, so each
	// one is read exactly once and the mask ends at 255.
	if (composite.decodeSequentially()) {
		fileUrlValue = composite.decodeStringElement(descriptor, 0)
		seenItems += 0b00000000_00000000_00000000_00000001
		fileMd5Value = composite.decodeStringElement(descriptor, 1)
		seenItems += 0b00000000_00000000_00000000_00000010
		fileSizeValue = composite.decodeIntElement(descriptor, 2)
		seenItems += 0b00000000_00000000_00000000_00000100
		deliverIdValue = composite.decodeIntElement(descriptor, 3)
		seenItems += 0b00000000_00000000_00000000_00001000
		googleUrlValue = composite.decodeStringElement(descriptor, 4)
		seenItems += 0b00000000_00000000_00000000_00010000
		descriptionValue = composite.decodeStringElement(descriptor, 5)
		seenItems += 0b00000000_00000000_00000000_00100000
		versionValue = composite.decodeStringElement(descriptor, 6)
		seenItems += 0b00000000_00000000_00000000_01000000
		isForceUpdateValue = composite.decodeBooleanElement(descriptor, 7)
		seenItems += 0b00000000_00000000_00000000_10000000
	} else {
	// Otherwise the decoder names each element as it meets it, in any order. A repeated index
	// overwrites the earlier value, and its bit simply stays set.
	mainLoop@while (true) {
		when (val elemIndex: kotlin.Int = composite.decodeElementIndex(descriptor)) {
			0 -> {
				fileUrlValue = composite.decodeStringElement(descriptor, 0)
				seenItems = seenItems or 0b00000000_00000000_00000000_00000001
			}
			1 -> {
				fileMd5Value = composite.decodeStringElement(descriptor, 1)
				seenItems = seenItems or 0b00000000_00000000_00000000_00000010
			}
			2 -> {
				fileSizeValue = composite.decodeIntElement(descriptor, 2)
				seenItems = seenItems or 0b00000000_00000000_00000000_00000100
			}
			3 -> {
				deliverIdValue = composite.decodeIntElement(descriptor, 3)
				seenItems = seenItems or 0b00000000_00000000_00000000_00001000
			}
			4 -> {
				googleUrlValue = composite.decodeStringElement(descriptor, 4)
				seenItems = seenItems or 0b00000000_00000000_00000000_00010000
			}
			5 -> {
				descriptionValue = composite.decodeStringElement(descriptor, 5)
				seenItems = seenItems or 0b00000000_00000000_00000000_00100000
			}
			6 -> {
				versionValue = composite.decodeStringElement(descriptor, 6)
				seenItems = seenItems or 0b00000000_00000000_00000000_01000000
			}
			7 -> {
				isForceUpdateValue = composite.decodeBooleanElement(descriptor, 7)
				seenItems = seenItems or 0b00000000_00000000_00000000_10000000
			}
			// DECODE_DONE ends the structure, and any index outside 0 to 7 raises
			// UnknownFieldException.
			CompositeDecoder.DECODE_DONE -> break@mainLoop
			else -> throw UnknownFieldException(elemIndex)
		}
	}
	}
	// Closes the structure opened above before the result is built.
	composite.endStructure(descriptor)
	// The fields are var, so a default instance is created and then overwritten. A set bit means
	// the holder was assigned, so the !! never meets null. Example: input with only fileSize 10
	// and version "2" leaves the mask at 4 or 64 = 68, giving fileSize 10, version "2" and
	// defaults elsewhere.
	return CheckUpdateModel().apply {
	    fileUrl = if ((seenItems and 1) == 0) "" else fileUrlValue!!
	    fileMd5 = if ((seenItems and 2) == 0) "" else fileMd5Value!!
	    fileSize = if ((seenItems and 4) == 0) 0 else fileSizeValue!!
	    deliverId = if ((seenItems and 8) == 0) 0 else deliverIdValue!!
	    googleUrl = if ((seenItems and 16) == 0) "" else googleUrlValue!!
	    description = if ((seenItems and 32) == 0) "" else descriptionValue!!
	    version = if ((seenItems and 64) == 0) "" else versionValue!!
	    isForceUpdate = if ((seenItems and 128) == 0) false else isForceUpdateValue!!
	}
}
/**
 * Writes elements in index order. An element is emitted when shouldEncodeElementDefault returns
 * true or its value differs from the default, so a blank model can encode as an empty structure.
 */
override fun serialize(encoder: Encoder, `value`: CheckUpdateModel) {
	val descriptor = this.descriptor
	val output = encoder.beginStructure(descriptor)
	if (output.shouldEncodeElementDefault(descriptor, 0) || value.fileUrl != "") output.encodeStringElement(descriptor, 0, value.fileUrl)
	if (output.shouldEncodeElementDefault(descriptor, 1) || value.fileMd5 != "") output.encodeStringElement(descriptor, 1, value.fileMd5)
	if (output.shouldEncodeElementDefault(descriptor, 2) || value.fileSize != 0) output.encodeIntElement(descriptor, 2, value.fileSize)
	if (output.shouldEncodeElementDefault(descriptor, 3) || value.deliverId != 0) output.encodeIntElement(descriptor, 3, value.deliverId)
	if (output.shouldEncodeElementDefault(descriptor, 4) || value.googleUrl != "") output.encodeStringElement(descriptor, 4, value.googleUrl)
	if (output.shouldEncodeElementDefault(descriptor, 5) || value.description != "") output.encodeStringElement(descriptor, 5, value.description)
	if (output.shouldEncodeElementDefault(descriptor, 6) || value.version != "") output.encodeStringElement(descriptor, 6, value.version)
	// Unless defaults are requested, the boolean is written only when it is true.
	if (output.shouldEncodeElementDefault(descriptor, 7) || value.isForceUpdate != false) output.encodeBooleanElement(descriptor, 7, value.isForceUpdate)
	output.endStructure(descriptor)
}

}
