/*
 * Replays a composable call that takes a color as a long, a TextStyle and content. invoke forwards
 * the stored values, plus its own Composer and int, to ProvideContentColorTextStyleKt.a for
 * variant 0 or to TextFieldImplKt.e otherwise.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

public final class s implements Function2 {
    // Chooses the call made by invoke.
    public final int a;
    /**
     * Kept as a raw long; invoke passes it on without conversion.
     */
    public final long b;
    public final TextStyle c;
    public final Function2 d;
    /**
     * Changed flags, passed through unchanged, unlike the panel binder, which sets bit 0 before
     * use.
     */
    public final int e;

    public s(long color, TextStyle style, Function2 content, int changedFlags, int variant) {
        a = variant;
        b = color;
        c = style;
        d = content;
        e = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (a) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return ProvideContentColorTextStyleKt.a(b, c, d, e, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return TextFieldImplKt.e(b, c, d, e, composer, intValue);
                }
        }
    }
}
