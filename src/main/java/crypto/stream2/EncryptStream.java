/*
 * Encrypts bytes into the format ByteCodec reads: a 4-byte header written once, followed by
 * encoder output. The constructor picks a pass-through encoder for streaming settings and a chunk
 * encoder otherwise. writeBlock and doFinish both call writeHeader first, so the header precedes
 * any data and still appears when no data arrives. encryptWithType builds settings from the input
 * size and then delegates to encrypt.
 */
package crypto.stream2;

import body.BaseRequestBody;
import cipher.CryptoSettings;
import crypto.stream.ChunkEncoder;
import crypto.stream.PassThroughEncoder;
import crypto.stream.StreamEncoder;
import crypto.stream3.OutputSink;
import util.StringResources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class EncryptStream extends CipherStream {

	public final CryptoSettings params;
	public final OutputSink out;
	public final StreamEncoder encoder;
	public boolean headerWritten = false;

	public EncryptStream(final CryptoSettings params, final ByteArrayOutputStream output) {
		super();
		this.params = params;
		this.out = new OutputSink(output);
		if(params.streaming) {
			this.encoder = new PassThroughEncoder(params, -1, out);
		} else {
			// Both arguments are 4096, giving 4096, which the rounding below leaves unchanged. A
			// size such as 4100 would become 257 * 16 = 4112.
			final int chunkSize = Math.max(4096, 4096);
			// round the chunk size up to a multiple of the 16-byte block
			final int alignedSize = chunkSize % 16 != 0 ? (chunkSize / 16 + 1) * 16 : chunkSize;
			final ChunkEncoder chunkEncoder = new ChunkEncoder(params, alignedSize, out);
			chunkEncoder.chunkLength = -1;
			chunkEncoder.lastChunk = false;
			this.encoder = chunkEncoder;
		}
	}

	public static byte[] encrypt(final CryptoSettings params, final byte[] bytes) {
		ByteArrayOutputStream output = null;
		EncryptStream encoder_ = null;
		try {
			output = new ByteArrayOutputStream();
			encoder_ = new EncryptStream(params, output);
			encoder_.write(bytes);
			encoder_.finish();

			return output.toByteArray();
		} finally {
			StringResources.closeQuietly(output);
			StringResources.closeQuietly(encoder_);
		}
	}

	public static byte[] encryptWithType(final SecretKeyType type, final byte[] bytes) {
		final int SIZE = (bytes == null ? 0 : bytes.length);
		final CryptoSettings PARAMS;
		// The index is always 0. Inputs of up to 256 bytes, including null or empty ones, get 1 as
		// the third argument, and longer ones get 2; for example, 300 bytes gives 2.
		PARAMS = new CryptoSettings(type, 0, (SIZE <= 256 ? 1 : 2));
		return EncryptStream.encrypt(PARAMS, bytes);
	}

	@Override
	public final void doFinish() {
		try {
			this.writeHeader();
			encoder.flush();
		} catch(Throwable t) {
			throw sneakyThrow(t instanceof CryptoException ? t : new CryptoException(t));
		}
	}

	@Override
	public final void writeBlock(final int size, final byte[] bytes) {
		// Empty input writes nothing here; the header still comes out at finish.
		if(BaseRequestBody.isEmptyBytes(bytes)) {
			return;
		}
		this.writeHeader();
		encoder.write(size, bytes);
	}

	@Override
	public final void closeResources() throws IOException {
		encoder.close();
	}

	public final void writeHeader() {
		try {
			if(!headerWritten) {
				// magic number 0xA8B2, little-endian
				out.write(178);
				out.write(168);
				// cipher version 1 in the low nibble, key type 1 in the high nibble
				out.write((byte) 17);
				// Settings byte: the index goes in bits 0 and 1 and the streaming flag in bit 2.
				// For example, index 2 with streaming gives 6.
				final byte settings = (byte) ((byte) ((byte) ((byte) (params.index & 3)
					| (byte) ((params.streaming ? 1 : 0) << 2 & 4))));
				out.write(settings);
				// Marks the encoder buffer started after the header bytes are in the sink;
				// headerWritten makes every later call skip this block.
				encoder.buffer.setStarted(true);
				headerWritten = true;
			}
		} catch(Throwable t) {
			throw sneakyThrow(t instanceof CryptoException ? t : new CryptoException(t));
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

}
