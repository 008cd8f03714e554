/*
 * Static helpers over java.time and View calls. They give standalone day-of-week names in narrow
 * and full form, the locale's short date pattern for a chronology, the UTC zone, the first day of
 * a given month, and an autofill importance setting on a view.
 */
package androidx.compose.material3.internal;

import android.view.View;

import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.util.Locale;

public abstract class o {
    /**
     * Uses the standalone narrow form, which in English gives "M" for Monday.
     */
    public static String A(DayOfWeek dayOfWeek, Locale locale) {
        return dayOfWeek.getDisplayName(TextStyle.NARROW_STANDALONE, locale);
    }

    public static String f(DayOfWeek dayOfWeek, Locale locale) {
        return dayOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, locale);
    }

    public static String h(Chronology chronology, Locale locale) {
        // Passing null as the time style asks for a date-only pattern; the builder throws if both
        // styles are null.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null, chronology, locale);
    }

    public static ZoneId l() {
        return ZoneId.of("UTC");
    }

    public static ZonedDateTime m(ZonedDateTime zonedDateTime) {
        // Keeps the time of day and the zone and changes only the day, so day 17 of a month
        // becomes day 1 of the same month.
        return zonedDateTime.withDayOfMonth(1);
    }

    public static void v(View view) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES, which marks the view as important for autofill.
        view.setImportantForAutofill(1);
    }
}
