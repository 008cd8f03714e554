/*
 * Temporal query that extracts the zone offset; ZoneOffset.from throws DateTimeException when the
 * accessor has no offset.
 */
package time.unit;

import java.time.ZoneOffset;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

@SuppressWarnings("rawtypes")
public final class OffsetQuery implements TemporalQuery {
    @Override
    public Object queryFrom(final TemporalAccessor accessor) {
        return ZoneOffset.from(accessor);
    }
}
