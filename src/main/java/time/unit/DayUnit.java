/*
 * Duration unit counted in whole days. It rejects non-positive counts, compares by day count, and
 * prints as weeks when the count divides by 7.
 */
package time.unit;

import serialization.WithSerializer;
import serializers.DayUnitSerializer;

@WithSerializer(with = DayUnitSerializer.class)
public final class DayUnit extends DateUnit {

	public DayUnit(final int days) {
		super();
		this.days = days;
		// The field is assigned before the check, but a zero or negative count still fails
		// construction.
		if(days <= 0) {
			throw new IllegalArgumentException(
				androidx.compose.foundation.gestures.b.o(days, "Unit duration must be positive, but was ", " days.").toString());
		}
	}

	public final int days;

	@Override
	public final boolean equals(final Object any) {
		if(this != any) {
			return any instanceof DayUnit && this.days == ((DayUnit) any).days;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Shift binds tighter than xor, so this is days ^ 65536.
		return this.days ^ 1 << 16;
	}

	@Override
	public final String toString() {
		// For example, 14 prints 2-WEEK, 7 prints WEEK and 3 prints 3-DAY.
		return this.days % 7 == 0 ?
			DurationUnit.formatUnit(this.days / 7, "WEEK") :
			DurationUnit.formatUnit(this.days, "DAY");
	}

	public static final DayUnitSerializerHolder Companion = new DayUnitSerializerHolder();
}
