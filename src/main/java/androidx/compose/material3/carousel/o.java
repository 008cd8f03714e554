/*
 * Binds two floats and an Arrangement so they can be applied later to a KeylineListScope. invoke
 * casts its argument to that scope and calls KeylinesKt.a for variant 0, or KeylinesKt.b for any
 * other value. In both cases it passes the first float, the arrangement, the second float and the
 * scope, in that order.
 */
package androidx.compose.material3.carousel;

import kotlin.jvm.functions.Function1;

public final class o implements Function1 {
    // Chooses the call made by invoke: 0 for KeylinesKt.a, otherwise KeylinesKt.b.
    public final int a;
    public final float b;
    public final Arrangement c;
    public final float d;

    public o(float first, Arrangement arrangement, float second, int variant) {
        a = variant;
        b = first;
        c = arrangement;
        d = second;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                {
                    float second = this.d;
                    // A non-scope argument throws ClassCastException before either target runs.
                    KeylineListScope scope = (KeylineListScope) p1;
                    return KeylinesKt.a(b, c, second, scope);
                }
            default:
                {
                    float second = this.d;
                    KeylineListScope scope = (KeylineListScope) p1;
                    return KeylinesKt.b(b, c, second, scope);
                }
        }
    }
}
