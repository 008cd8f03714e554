/*
 * Base lifecycle for the codecs. write rejects use after close or finish and passes bytes to
 * writeBlock. finish runs doFinish until it succeeds once. close finishes before releasing
 * resources.
 */
package crypto.stream2;

import java.io.Closeable;
import java.io.IOException;

public abstract class CipherStream implements Closeable {

	public boolean closed = false, finalized = false;

	public final void write(final byte[] bytes) {
		// A null array reaches writeBlock as size 0 with null bytes.
		final int size = bytes == null ? 0 : bytes.length;
		if(closed) {
			throw new IllegalStateException("already closed");
		}
		if(finalized) {
			throw new IllegalStateException("already finalized");
		}
		this.writeBlock(size, bytes);
	}

	public final void finish() {
		if(closed) {
			throw new IllegalStateException("already closed");
		} else if(!finalized) {
			try {
				this.doFinish();
				// Set only after doFinish returns, so a failed finish can be called again.
				finalized = true;
			} catch(Throwable t) {
				throw sneakyThrow(t instanceof CryptoException ? t : new CryptoException(t));
			}
		}
	}

	@Override
	public final void close() throws IOException {
		if(closed) {
			return;
		}
		finish();
		this.closeResources();
		// If finish or closeResources throws, closed stays false.
		closed = true;
	}

	public abstract void doFinish();

	public abstract void writeBlock(int size, byte[] bytes);

	public abstract void closeResources() throws IOException;

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

}
