/*
 * Checked IOException used for codec failures, built from either a message or a wrapped cause.
 */
package crypto.stream2;

import java.io.IOException;

public final class CryptoException extends IOException {

	public CryptoException(final String message) {
		super(message);
	}

	public CryptoException(final Throwable cause) {
		super(cause);
	}

}
