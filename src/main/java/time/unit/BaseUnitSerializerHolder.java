/*
 * Returns the shared DateUnitSerializer instance, exposed as DateUnit's Companion codec.
 */
package time.unit;

import serialization.Codec;
import serializers.DateUnitSerializer;

public final class BaseUnitSerializerHolder {

	public final Codec serializer() {
		return DateUnitSerializer.INSTANCE;
	}
}
