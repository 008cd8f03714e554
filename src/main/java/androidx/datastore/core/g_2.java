/*
 * Zero-argument function serving two targets; the constructor's selector decides how the untyped
 * field b is cast and used.
 */
package androidx.datastore.core;

import ca.s0;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class g_2 implements Function0 {
    public final int a;
    public final Object b;

    public g_2(Object target, int selector) {
        this.a = selector;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return MulticastFileObserver$Companion$observe$1.e((s0) b);
            // Selector values other than 0 treat b as a File; a mismatched target throws
            // ClassCastException.
            default:
                return FileStorage.a((File) b);
        }
    }
}
