/*
 * Returns the shared DayUnitSerializer instance, exposed as DayUnit's Companion codec.
 */
package time.unit;

import serialization.Codec;
import serializers.DayUnitSerializer;

public final class DayUnitSerializerHolder {

	public final Codec serializer() {
		return DayUnitSerializer.INSTANCE;
	}
}
