/*
 * Binder interface with two notifications: one takes a code and a Bundle, the other a set of
 * primitive values and a string.
 */
package oaid;

import android.os.Bundle;
import android.os.IInterface;

public interface OAIDCallback extends IInterface {
    void notifyBundle(int code, Bundle bundle);

    void notifyPrimitives(int intValue, long longValue, boolean booleanValue, float floatValue, double doubleValue, String stringValue);
}
