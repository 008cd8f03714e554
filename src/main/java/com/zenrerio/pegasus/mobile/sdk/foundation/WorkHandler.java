/*
 * Runs messages on the given looper, turning message 2001 into a call to the SDK's scheduleWork
 * and leaving every other message to the default Handler handling.
 */
package com.zenrerio.pegasus.mobile.sdk.foundation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class WorkHandler extends Handler {
    public final SDKInst sdk;

    public static final int defaultWhat = 0;

    public WorkHandler(SDKInst sdk, Looper looper) {
        super(looper);
        this.sdk = sdk;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2001) {
            sdk.scheduleWork();
            return;
        }
        super.handleMessage(msg);
    }
}
