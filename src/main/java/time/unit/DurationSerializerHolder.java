/*
 * Returns the shared DurationSerializer instance as a Codec.
 */
package time.unit;

import serialization.Codec;
import serializers.DurationSerializer;

public final class DurationSerializerHolder {

	public final Codec serializer() {
		return DurationSerializer.INSTANCE;
	}
}
