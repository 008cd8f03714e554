/*
 * Adapts a title and a nested content lambda into a two-argument composable function that renders
 * them through DeviceInfo.Content. Both branches of the mode switch do the same work, so the mode
 * value does not change the result.
 */
package app.ads2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import se.DeviceInfo;

public final class ScreenContent implements Function2 {
    public final int mode;
    public final String title;
    public final Function2 content;
    public final int changedFlags;

    public ScreenContent(String str, Function2 function2, int changedFlags, int mode) {
        this.mode = mode;
        this.title = str;
        this.content = function2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0:
                // The stored changed flags are ORed with 1 before going through
                // updateChangedFlags; for example, stored flags 6 become 7. The second invoke
                // argument is ignored, and the first must be a Composer, otherwise the cast throws
                // ClassCastException.
                DeviceInfo.Content(this.title, this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return v8.z.a;
            default:
                DeviceInfo.Content(this.title, this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return v8.z.a;
        }
    }
}
