/*
 * Returns the shared ZoneSerializer instance as a Codec.
 */
package time.unit;

import serialization.Codec;
import serializers.ZoneSerializer;

public final class ZoneSerializerHolder {

	public final Codec serializer() {
		return ZoneSerializer.INSTANCE;
	}

}
