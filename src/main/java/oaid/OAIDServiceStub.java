/*
 * Abstract Binder base for the service side, with DEFAULT_CODE set to 0 in a static initializer.
 */
package oaid;

import android.os.Binder;

public abstract class OAIDServiceStub extends Binder implements OAIDService {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }
}
