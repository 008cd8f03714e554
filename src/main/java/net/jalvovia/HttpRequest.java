/*
 * Immutable HTTP request description: URL, method, headers, optional body, whether a 200 response
 * is required, and timeouts. toString renders all of these on one line.
 */
package net.jalvovia;

import java.net.URL;

import body.BaseRequestBody;

import util.StringResources;

/**
 * http request: url, method, headers and body
 */
public final class HttpRequest {

    public final URL url;

    public final HttpMethod2 method;

    public final HeaderList headers;

    public final BaseRequestBody body;

    public final boolean requireOk;

    public final int connectTimeout;

    public final int readTimeout;

    public HttpRequest(URL url) {
        // The one-argument form means GET, no headers, no body, require-200 set to true and a
        // connect timeout of 0.
        this(url, HttpMethod2.Get, new HeaderList(1), null, true, 0);
    }

    public HttpRequest(URL url, HttpMethod2 method, HeaderList headers, BaseRequestBody body,
                boolean requireOk, int connectTimeout) {

        this.url = url;
        this.method = method;
        // Headers go into a fresh mode-1 list, so later additions to the caller's list do not
        // reach this request.
        this.headers = new HeaderList(1);
        this.headers.putAll(headers);
        // A GET never keeps a body; whatever body is passed is dropped.
        this.body = (method == HttpMethod2.Get)? null : body;
        this.requireOk = requireOk;
        this.connectTimeout = connectTimeout;
        // readTimeout is always -1, whatever the arguments.
        this.readTimeout = -1;
    }

    @Override
    public final String toString() {
        String bodyString = "(null)";
        if (body != null) {
            bodyString = body.toString();
        }
        return StringResources.format("%s:%s, require-200-ok:%s, headers:%s, body:%s",
                method, url, requireOk, headers, bodyString);
    }
}
