/*
 * Adapts a one-argument callback into a no-argument action whose behavior is fixed by kind at
 * construction: kind 0 passes MinePageKt.footerItem to the callback, kind 1 passes null, and any
 * other kind defers to ParserDslKt.a.
 */
package app.cytelor.ui;

import io.ktor.http.parsing.ParserDslKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public CallbackAction(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    callback.invoke(MinePageKt.footerItem);
                    return v8.z.a;
                }
            case 1:
                {
                    callback.invoke(null);
                    return v8.z.a;
                }
            // Only this branch returns something other than v8.z.a, and here the callback is not
            // invoked.
            default:
                return ParserDslKt.a(callback);
        }
    }
}
