/*
 * Bundles an HttpRequest, a retry count and its own headers, which go into a new mode-2 list whose
 * put appends rather than replaces.
 */
package net.jalvovia;

public class RequestHolder {

    public final HttpRequest request;

    public final int retries;

    public final HeaderList headers;

    public RequestHolder(HttpRequest request, int retries, HeaderList headers) {
        this.request = request;
        this.retries = retries;
        this.headers = new HeaderList(2);
        this.headers.putAll(headers);
    }
}
