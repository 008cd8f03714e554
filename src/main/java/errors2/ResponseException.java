/*
 * IOException subtype that carries only a message, so a catch for it picks this case out of other
 * IOExceptions.
 */
package errors2;

import java.io.IOException;

public final class ResponseException extends IOException {
    public ResponseException(String message) {
        super(message);
    }
}
