/*
 * Holds a request id that can be read and set, plus a read-only getRequestAdp value.
 */
package com.pellaren.sdk.zendezo.api;

import androidx.annotation.Keep;

@Keep
public interface BYAdInfo {

    String getRequestId();

    void setRequestId(String requestId);

    String getRequestAdp();

}
