/*
 * Forwards any exception that reaches this uncaught-exception handler to the SDK's error
 * reporting, without chaining another handler.
 */
package com.zenrerio.pegasus.mobile.sdk.foundation;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final SDKInst sdk;

    public CrashHandler(SDKInst sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        sdk.reportError(ex);
    }
}
