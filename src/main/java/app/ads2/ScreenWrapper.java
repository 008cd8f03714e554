/*
 * Wraps one stored function so it can be invoked as a two-argument lambda, with the mode fixed at
 * construction choosing what invoke does. Mode 0 runs the content as a composable inside a
 * skippable, optionally traced group. Mode 1 forwards a string and a list, together with the
 * stored function, to a helper in the Ktor client engine utilities. Every other mode sends the
 * same arguments to a helper in the Ktor string-values utilities.
 */
package app.ads2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import io.ktor.client.engine.UtilsKt;
import io.ktor.util.StringValuesKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ScreenWrapper implements Function2 {
    public final int mode;
    public final Function2 content;

    public ScreenWrapper(Function2 function2, int mode) {
        this.mode = mode;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // The low two bits of the changed value decide whether the body runs, and bit 0 is
                // passed on as the flags. For example, changed 6 gives 6&3 = 2, so the body may be
                // skipped; changed 7 gives 3, so it runs. A skipped call jumps to the group's end.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2110980067, intValue, -1, "com.velbenia.app.cytelor.ChangeLanguage.<anonymous> (Platform.android.kt:150)");
                    }
                    // traceEventEnd is called only when this call returns true. The matching
                    // traceEventStart above runs only while a trace is in progress.
                    if (androidx.compose.foundation.gestures.b.B(composer, 0, this.content)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return v8.z.a;
            // These branches cast the arguments to String and List, so any other argument types
            // throw ClassCastException.
            case 1:
                return UtilsKt.b(this.content, (String) composerArg, (List) changedArg);
            default:
                return StringValuesKt.b(this.content, (String) composerArg, (List) changedArg);
        }
    }
}
