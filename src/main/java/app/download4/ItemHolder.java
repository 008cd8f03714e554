/*
 * State read from a download item: flags, retry count and priority, plus reset, clear and release
 * actions.
 */
package app.download4;

public interface ItemHolder {
    boolean isEnabled();
    boolean isLocal();
    boolean isValid();
    boolean isPersistent();
    boolean isDone();
    int getRetryCount();
    void reset();
    boolean isAvailable();
    void clearState();
    void release();
    int getPriority();
    boolean isWifiOnly();
}
