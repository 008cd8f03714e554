/*
 * Returns the shared DurationUnitSerializer instance; DurationUnit exposes it as its Companion.
 */
package time.unit;

import serialization.Codec;
import serializers.DurationUnitSerializer;

public final class OffsetSerializerHolder {

	public final Codec serializer() {
		return DurationUnitSerializer.INSTANCE;
	}

}
