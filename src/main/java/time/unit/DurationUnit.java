/*
 * Abstract root of the duration units. It provides a helper that names a unit by its scale and a
 * static ONE_DAY built during class setup.
 */
package time.unit;

import serialization.WithSerializer;
import serializers.DurationUnitSerializer;

@WithSerializer(
	with = DurationUnitSerializer.class
)
public abstract class DurationUnit {

	public DurationUnit() {

	}

	public static final OffsetSerializerHolder Companion = new OffsetSerializerHolder();
	public static final DayUnit ONE_DAY;

	// builds the predefined units; only ONE_DAY is kept
	static {
		// multiplyExact throws ArithmeticException on int overflow; the products here are small.
		new TimeBasedUnit(1L).times(1000).times(1000).times(1000).times(60).times(60);
		ONE_DAY = new DayUnit(1);
		new DayUnit(Math.multiplyExact(1, 7));
		new MonthUnit(1);
		new MonthUnit(Math.multiplyExact(1, 3));
		final int monthsPerYear;
		new MonthUnit(monthsPerYear = Math.multiplyExact(1, 12));
		new MonthUnit(Math.multiplyExact(monthsPerYear, 100));
	}

	public static String formatUnit(final int unitScale, final String unitName) {
		// Scale 1 gives the bare name, and any other scale is joined to the name with a hyphen.
		// For example, (3, "DAY") gives 3-DAY.
		return unitScale == 1 ? unitName : unitScale + "-" + unitName;
	}

}
