/*
 * Adapts a DataStoreImpl call into a no-argument function; the selector fixed at construction
 * picks which of two static DataStoreImpl methods invoke forwards to.
 */
package androidx.datastore.core;

import kotlin.jvm.functions.Function0;

public final class b implements Function0 {
    public final int a;
    public final DataStoreImpl b;

    public b(DataStoreImpl store, int selector) {
        this.a = selector;
        this.b = store;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return DataStoreImpl.d(b);
            default:
                return DataStoreImpl.a(b);
        }
    }
}
