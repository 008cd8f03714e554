/*
 * Holds a non-inlined static wrapper that calls permitUnsafeIntentLaunch on a StrictMode VM policy
 * builder and returns the result.
 */
package app.compat;

import android.os.StrictMode;

import androidx.annotation.DoNotInline;

public abstract class StrictModeCompat {
    @DoNotInline
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(
            StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
