/*
 * Callback pair for an HTTP exchange: a CallbackRequest on response, or the request and its
 * IOException on failure.
 */
package net.jalvovia;

import java.io.IOException;

public interface HttpCallback {
    void onResponse(CallbackRequest response);
    void onFailure(HttpRequest request, IOException e);
}
