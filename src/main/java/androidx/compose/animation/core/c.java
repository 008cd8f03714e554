/*
 * Wraps seven static functions behind the Easing interface, picking one by the integer kind fixed
 * at construction, so transform forwards its input and returns that function's result.
 */
package androidx.compose.animation.core;

public final class c implements Easing {
    // selects the easing function that transform delegates to
    public final int a;

    public c(int kind) {
        this.a = kind;
    }

    @Override
    public final float transform(float f) {
        switch (this.a) {
            case 0:
                return EasingFunctionsKt.a(f);
            case 1:
                return EasingFunctionsKt.e(f);
            case 2:
                return EasingFunctionsKt.f(f);
            case 3:
                return EasingFunctionsKt.b(f);
            case 4:
                return EasingFunctionsKt.d(f);
            case 5:
                return EasingFunctionsKt.c(f);
            // Any kind outside 0 to 5, negatives included, lands here.
            default:
                return EasingKt.a(f);
        }
    }
}
