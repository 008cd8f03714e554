package app.activation;

import java.io.IOException;

import app.text.StringResources;

public final class HttpStatusException extends IOException {
    public HttpStatusException(int statusCode) {
        super(StringResources.format("status code: %d", Integer.valueOf(statusCode)));
    }

    public HttpStatusException(String message) {
        super(message);
    }
}
