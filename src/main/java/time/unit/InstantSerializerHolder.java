/*
 * Returns the shared InstantSerializer instance as a Codec.
 */
package time.unit;

import serialization.Codec;
import serializers.InstantSerializer;

public final class InstantSerializerHolder {

	public final Codec serializer() {
		return InstantSerializer.INSTANCE;
	}
}
