/*
 * Abstract base for date-based duration units; both the annotation and Companion point to
 * DateUnitSerializer.
 */
package time.unit;

import serialization.WithSerializer;
import serializers.DateUnitSerializer;

@WithSerializer(with = DateUnitSerializer.class)
public abstract class DateUnit extends DurationUnit {

	public DateUnit() {

	}

	public static final BaseUnitSerializerHolder Companion = new BaseUnitSerializerHolder();
}
