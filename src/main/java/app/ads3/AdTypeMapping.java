/*
 * Builds a static lookup table sized by the converter's value count, filling only entries 0 and 1.
 */
package app.ads3;

import adtype.AdTypeConverter;

public abstract class AdTypeMapping {
    // Lookup table indexed by ordinal
    public static final int[] values;

    static {
        int[] mapping = new int[AdTypeConverter.values(2).length];
        mapping[0] = 1;
        mapping[1] = 2;
        values = mapping;
    }
}
