/*
 * Stores process-wide OAID strings and a context reference in static fields, so they can be read
 * or replaced from anywhere without passing an object around.
 */
package app.ads2;

import java.lang.ref.WeakReference;

public final class OaidHolder {
    public static final OaidHolder INSTANCE = new OaidHolder();
    /**
     * A weak reference does not keep the context from being garbage collected. It starts out
     * holding null, so get() returns null until a new reference is assigned.
     */
    public static WeakReference contextRef = new WeakReference<>(null);
    public static String oaidValue;
    public static String oaidText;
    public static String oaidSecondary;
    public static final String oaidFallback;

    static {
        oaidValue = "";
        oaidText = "";
        oaidSecondary = "";
        oaidFallback = "";
    }
}
