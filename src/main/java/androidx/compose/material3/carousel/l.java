/*
 * Defers producing a carousel value for a fixed CarouselPageSize. invoke passes the stored size to
 * CarouselKt$Carousel$2.a when the variant is 0 and to CarouselKt$Carousel$4.a for any other
 * variant, returning that call's result.
 */
package androidx.compose.material3.carousel;

import kotlin.jvm.functions.Function0;

public final class l implements Function0 {
    // Chooses the call made by invoke.
    public final int a;
    public final CarouselPageSize b;

    public l(CarouselPageSize size, int variant) {
        a = variant;
        b = size;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return CarouselKt$Carousel$2.a(b);
            default:
                return CarouselKt$Carousel$4.a(b);
        }
    }
}
