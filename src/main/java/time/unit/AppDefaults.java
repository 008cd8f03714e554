/*
 * Holds the default date-time format, fetched once from the provider when the class initializes
 * and cast to DateTimeFormat.
 */
package time.unit;

import datetime.format.DateTimeFormat;
import datetime.format.DateTimeFormatProvider;

public abstract class AppDefaults {

	public final static DateTimeFormat DEFAULT_SETTINGS = (DateTimeFormat) DateTimeFormatProvider.instance.getValue();

}
