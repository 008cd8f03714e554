/*
 * Extends RequestHolder with a DeviceHelper given at construction; HttpCallback.onResponse
 * receives objects of this type.
 */
package net.jalvovia;

import app.device.DeviceHelper;

public final class CallbackRequest extends RequestHolder {
    public final DeviceHelper callback;

    public CallbackRequest(HttpRequest request, int retries, HeaderList headers, DeviceHelper callback) {
        super(request, retries, headers);
        this.callback = callback;
    }
}
