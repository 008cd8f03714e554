/*
 * ItemHolder with fixed answers: not enabled, not done and not available, but local, valid,
 * persistent and Wi-Fi only. Retry count and priority are zero, and reset, clearState and release
 * do nothing.
 */
package app.download4;

public final class DefaultDownloadState implements ItemHolder {
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isLocal() {
        return true;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }

    @Override
    public final boolean isDone() {
        return false;
    }

    @Override
    public final int getRetryCount() {
        return 0;
    }

    @Override
    public final void reset() {}

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final void clearState() {}

    @Override
    public final void release() {}

    @Override
    public final boolean isWifiOnly() {
        return true;
    }

    @Override
    public final int getPriority() {
        return 0;
    }
}
