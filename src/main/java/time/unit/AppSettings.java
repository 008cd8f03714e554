package time.unit;

import datetime.format.DateFormat;
import datetime.format.DateFormatProvider;

public abstract class AppSettings {

    /**
     * The static block also forces the default date format to initialise.
     */
    public final static int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // forces the lazy default format to initialize
        DateFormat value = (DateFormat) DateFormatProvider.instance.getValue();
    }

}
