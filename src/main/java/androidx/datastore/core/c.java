/*
 * Wraps two unrelated calls as one-argument functions, chosen by a selector fixed at construction.
 */
package androidx.datastore.core;

import ca.b0;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    public final int a;
    public final Object b;

    public c(Object argument, int selector) {
        this.a = selector;
        this.b = argument;
    }

    @Override
    public final Object invoke(Object value) {
        switch (a) {
            case 0:
                return DataStoreImpl.b((DataStoreImpl) b, (Throwable) value);
            // Any selector other than 0 lands here, so b must be a b0 and the argument a File, or
            // the casts throw ClassCastException.
            default:
                return MultiProcessDataStoreFactory.a((b0) b, (File) value);
        }
    }
}
