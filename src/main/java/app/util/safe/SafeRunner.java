/*
 * Runs a supplier or runnable, and if it throws, passes the failure to ErrorReporter.report and
 * then rethrows the same throwable. WrappedException is rethrown without that call, so callers
 * still see every failure.
 */
package app.util.safe;

import android.text.TextUtils;

import report.ErrorReporter;

public abstract class SafeRunner {
    public static final ErrorReporter logger = new ErrorReporter(6);

    /**
     * Returns the supplier's result unchanged when it completes normally, null included.
     */
    public static Object invokeSafely(ThrowingSupplier throwingSupplier) {
        try {
            return throwingSupplier.get();
        } catch (Throwable throwable) {
            // Already wrapped failures are passed on without being reported again
            if (throwable instanceof WrappedException) {
                throw (WrappedException)throwable;
            }
            ErrorReporter.report(true, throwable, null);
            if (!TextUtils.isEmpty(null)) {
                return null;
            }
            throw throwable;
        }
    }

    /**
     * Handles failures the same way as invokeSafely, for code that produces no result.
     */
    public static void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable throwable) {
            if (throwable instanceof WrappedException) {
                throw (WrappedException)throwable;
            }
            ErrorReporter.report(true, throwable, null);
            if (!TextUtils.isEmpty(null)) {
                return;
            }
            throw throwable;
        }
    }
}
