/*
 * Binds a string for a semantics block. invoke passes the string and the SemanticsPropertyReceiver
 * to BasicTooltipKt$TooltipPopup$2.a for variant 0, or to TextFieldImplKt.g for any other variant.
 */
package androidx.compose.material3.internal;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class n implements Function1 {
    // Chooses the call made by invoke.
    public final int a;
    public final String b;

    public n(String text, int variant) {
        a = variant;
        b = text;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (a) {
            case 0:
                return BasicTooltipKt$TooltipPopup$2.a(b, (SemanticsPropertyReceiver) p1);
            default:
                return TextFieldImplKt.g(b, (SemanticsPropertyReceiver) p1);
        }
    }
}
