/*
 * Makes a no-argument action that, depending on the enabled flag captured at construction, either
 * passes a StringKeys value to a callback or hands a new ga.o0_2 job to ca.e0.D with the stored
 * scope. The variant fixes which key is used and which number the job receives.
 */
package app.cytelor.ui;

import app.resource.StringKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// When enabled, passes the variant's key to the callback; otherwise launches a coroutine in the scope.
public final class StringKeyAction implements Function0 {
    public final int variant;
    public final boolean enabled;
    public final Function1 callback;
    public final ca.b0 scope;

    public StringKeyAction(boolean enabled, Function1 callback, ca.b0 scope, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        ca.b0 scope = this.scope;
        Function1 callback = this.callback;
        boolean enabled = this.enabled;
        // The variants map to pairs: 0 gives firstKey or job number 11, 1 gives secondKey or 12, 2
        // gives thirdKey or 13, and any other value gives fourthKey or 14.
        switch (variant) {
            case 0:
                // The enabled flag is fixed when the action is built, so switching between the two
                // paths needs a new instance.
                if (enabled) {
                    callback.invoke(StringKeys.firstKey());
                } else {
                    // The dispatcher local is read but not passed on; ca.e0.D receives ia.q.a as
                    // its second argument in every branch.
                    ka.e dispatcher = ca.q0.a;
                    ca.e0.D(scope, ia.q.a, null, new ga.o0_2(2, 11, null), 2);
                }
                return unit;
            case 1:
                if (enabled) {
                    callback.invoke(StringKeys.secondKey());
                } else {
                    ka.e dispatcher = ca.q0.a;
                    ca.e0.D(scope, ia.q.a, null, new ga.o0_2(2, 12, null), 2);
                }
                return unit;
            case 2:
                if (enabled) {
                    callback.invoke(StringKeys.thirdKey());
                } else {
                    ka.e dispatcher = ca.q0.a;
                    ca.e0.D(scope, ia.q.a, null, new ga.o0_2(2, 13, null), 2);
                }
                return unit;
            default:
                if (enabled) {
                    callback.invoke(StringKeys.fourthKey());
                } else {
                    ka.e dispatcher = ca.q0.a;
                    ca.e0.D(scope, ia.q.a, null, new ga.o0_2(2, 14, null), 2);
                }
                return unit;
        }
    }
}
