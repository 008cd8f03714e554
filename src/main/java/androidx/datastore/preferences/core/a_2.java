/*
 * Wraps a zero-argument action under an integer selector so that invoke can run extra work around
 * it or hand it to another static method. Selectors 0 to 3 pass the action to a helper and return
 * that helper's result, while the rest run the action and return z.a, some logging an event first.
 * Both fields are fixed at construction, and only an unmatched selector reaches the code after the
 * switch.
 */
package androidx.datastore.preferences.core;

import androidx.navigation.internal.NavControllerImpl;

import app.activation.EventReporter;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

import v8.z;

public final class a_2 implements Function0 {
    public final int a;
    public final Function0 b;

    public a_2(int selector, Function0 action) {
        this.a = selector;
        this.b = action;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return PreferenceDataStoreFactory.a(b);
            case 1:
                return PreferenceDataStoreFactory.b(b);
            case 2:
                return NavControllerImpl.h(b);
            case 3:
                return Handshake.a(b);
            // Cases 4 to 20, apart from the logging ones, just run the action and return z.a.
            case 4: {
                b.invoke();
                return z.a;
            }
            case 5: {
                b.invoke();
                return z.a;
            }
            case 6: {
                b.invoke();
                return z.a;
            }
            case 7: {
                b.invoke();
                return z.a;
            }
            case 8: {
                b.invoke();
                return z.a;
            }
            case 9: {
                b.invoke();
                return z.a;
            }
            case 10: {
                // Logging comes before b.invoke, so the user action is recorded even if the action
                // throws.
                EventReporter.logUserAction(6, "1", null, null);
                b.invoke();
                return z.a;
            }
            case 11: {
                EventReporter.logUserAction(6, "2", null, null);
                b.invoke();
                return z.a;
            }
            case 12: {
                b.invoke();
                return z.a;
            }
            case 13: {
                b.invoke();
                return z.a;
            }
            case 14: {
                b.invoke();
                return z.a;
            }
            case 15: {
                // Cases 15 and 16 mirror 10 and 11 but call logStart, with 15 sending "2" and 16
                // sending "1".
                EventReporter.INSTANCE.logStart("2");
                b.invoke();
                return z.a;
            }
            case 16: {
                EventReporter.INSTANCE.logStart("1");
                b.invoke();
                return z.a;
            }
            case 17: {
                b.invoke();
                return z.a;
            }
            case 18: {
                b.invoke();
                return z.a;
            }
            case 19: {
                b.invoke();
                return z.a;
            }
            case 20: {
                b.invoke();
                return z.a;
            }
        }

        // Reached only when no case matched, for example selector 21 or -1: the throwable report
        // is logged, then the action still runs.
        EventReporter.logThrowable("7003", "2", null, "1", null, EventReporter.channel, null, 180);
        b.invoke();

        return z.a;
    }
}
