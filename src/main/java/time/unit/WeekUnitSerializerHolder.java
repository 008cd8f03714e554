/*
 * Returns the shared WeekUnitSerializer instance as a Codec.
 */
package time.unit;

import serialization.Codec;
import serializers.WeekUnitSerializer;

public final class WeekUnitSerializerHolder {

	public final Codec serializer() {
		return WeekUnitSerializer.INSTANCE;
	}

}
