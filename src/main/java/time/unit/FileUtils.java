/*
 * Static wrappers around Android notification, vibration and WebView settings calls, a java.nio
 * file move, and java.time offset formatter steps. Each one passes its arguments straight through.
 */
package time.unit;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.VibrationEffect;
import android.webkit.WebSettings;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.format.DateTimeFormatterBuilder;

public abstract class FileUtils {

    public static NotificationChannel createChannel(final String who) {
        // The channel id comes from the caller; the display name is fixed and importance is high.
        return new NotificationChannel(who, "csj_install", NotificationManager.IMPORTANCE_HIGH);
    }

    public static VibrationEffect createShortVibration() {
        // One-shot vibration of 300 ms at the device default amplitude; the long variant below
        // uses 500 ms.
        return VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void enableBadge(final NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void enableSafeBrowsing(final WebSettings webSettings) {
        webSettings.setSafeBrowsingEnabled(true);
    }

    public static void moveFile(final Path temp, final Path file, final CopyOption[] copyOptions) throws IOException {
        // Files.move throws IOException on failure. The copy options decide whether an existing
        // target is replaced or whether the move must be atomic.
        Files.move(temp, file, copyOptions);
    }

    public static VibrationEffect createLongVibration() {
        return VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static DateTimeFormatterBuilder appendIsoOffset(final DateTimeFormatterBuilder builder) {
        // +HHMM always prints hours and minutes with no colon, e.g. +0530, and prints +0000 for a
        // zero offset.
        return builder.appendOffset("+HHMM", "+0000");
    }

    public static void enableBypassDnd(final NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static DateTimeFormatterBuilder appendZuluOffset(final DateTimeFormatterBuilder builder) {
        // A zero offset prints Z instead of digits.
        return builder.appendOffset("+HHmmss", "Z");
    }
}
