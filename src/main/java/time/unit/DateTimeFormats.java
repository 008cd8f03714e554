/*
 * Returns a new, empty DateTimeFormatterBuilder on every call, so callers never share builder
 * state.
 */
package time.unit;

import java.time.format.DateTimeFormatterBuilder;

public abstract class DateTimeFormats {

    public static DateTimeFormatterBuilder createFormatterBuilder() {
        return new DateTimeFormatterBuilder();
    }
}
