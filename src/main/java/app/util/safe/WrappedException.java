/*
 * Unchecked exception that keeps another throwable as its cause; SafeRunner lets it through
 * untouched.
 */
package app.util.safe;

public final class WrappedException extends RuntimeException {
    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
