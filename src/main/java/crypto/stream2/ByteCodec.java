/*
 * Decodes data in the format EncryptStream writes: a 4-byte header, then a 16-byte IV for
 * non-streaming settings, then a body handed to a decoder. Input arrives through
 * CipherStream.write, which calls writeBlock. Each call wraps the bytes in a cursor, lets
 * readHeader take header and IV bytes from it, and then lets drain feed the rest to the delegate
 * decoder. State is kept in fields across calls: params stays null until the header is parsed, and
 * delegate stays null until the IV is in. doFinish checks that input did not stop inside the
 * header or IV.
 */
package crypto.stream2;

import app.http.RetryingClient;
import app.json.writer.JsonBufferWriter;
import body.BaseRequestBody;
import cipher.CryptoSettings;
import crypto.stream.ChunkDecoder;
import crypto.stream.PassThroughDecoder;
import crypto.stream.StreamDecoder;
import util.StringResources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteCodec extends CipherStream {

	/**
	 * Holds the 4 header bytes (two magic bytes, the version byte and the settings byte), which
	 * readHeader reads little-endian.
	 */
	public final JsonBufferWriter headerBuffer = new JsonBufferWriter(4);
	public final ByteArrayOutputStream output;
	/**
	 * Null until the header has been parsed; once it is set, readHeader skips header parsing.
	 */
	public CryptoSettings params = null;
	/**
	 * Created only for non-streaming settings, sized for the 16-byte IV.
	 */
	public JsonBufferWriter ivBuffer = null;
	/**
	 * Body decoder. Once it is set, readHeader returns true at once and all later bytes go to it.
	 */
	public StreamDecoder delegate = null;

	public ByteCodec(final ByteArrayOutputStream output) {
		this.output = output;
	}

	/**
	 * One-shot helper: writes all bytes, finishes, and returns what reached the in-memory stream.
	 * The codec's own close calls finish again, which returns at once because finalized is already
	 * set.
	 */
	public static byte[] decrypt(final byte[] bytes) {

		ByteArrayOutputStream output_Stream = null;
		ByteCodec decoder_ = null;
		try {
			output_Stream = new ByteArrayOutputStream();
			decoder_ = new ByteCodec(output_Stream);
			decoder_.write(bytes);
			decoder_.finish();

			return output_Stream.toByteArray();
		} finally {
			StringResources.closeQuietly(output_Stream);
			StringResources.closeQuietly(decoder_);
		}
	}

	@Override
	public final void doFinish() {
		try {
			if(delegate == null) {
				if(params != null) {
					// A streaming header always gets a delegate in readHeader, so this branch is
					// reached only while the IV was still being collected.
					if(ivBuffer == null) {
						throw new CryptoException("missing iv buffer");
					} else if(ivBuffer.size >= ((byte[]) ivBuffer.buffer).length) {
						throw new CryptoException("EOF");
					} else if(ivBuffer.size != 4) {
						throw new CryptoException("unexpected iv buffer end");
					} else {
						final ByteBuffer buffer_ = ByteBuffer.wrap((byte[]) ivBuffer.buffer);
						buffer_.order(ByteOrder.LITTLE_ENDIAN);
						if(buffer_.getInt() != 0) {
							throw new CryptoException("unexpected iv buffer end");
						}
					}
				} else if(headerBuffer.size > 0) {
					// Input stopped partway through the 4-byte header. If no header byte ever
					// arrived, nothing is checked.
					throw new CryptoException("unexpected head end");
				}
			}
			if(delegate != null) {
				// The delegate's own end check runs only after the header and IV checks above have
				// passed.
				delegate.verifyEnd();
			}
			try {
				// Flush failures other than CryptoException are wrapped. sneakyThrow then rethrows
				// the checked result even though doFinish declares none.
				output.flush();
			} catch(CryptoException e_1) {
				throw e_1;
			} catch(Throwable t_) { throw new CryptoException(t_); }
		} catch(Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void writeBlock(final int size, final byte[] bytes) {
		try {
			// Empty input is skipped. Otherwise size must pass isValidRange against bytes from
			// offset 0, else the error reports the array length, offset 0 and size.
			if(!BaseRequestBody.isEmptyBytes(bytes)) {
				if(!BaseRequestBody.isValidRange(bytes, 0, size)) {
					throw new IllegalArgumentException(
						StringResources.format("invalid input, byte length: %d, offset: %d, len: %d",
							bytes.length, 0, size));
				}
				try {
					// Once the delegate reports finished, later input is dropped without an error.
					if(delegate == null || !delegate.isFinished()) {
						final RetryingClient buffer_;
						// The same cursor object goes to readHeader and then to drain, so drain
						// continues from wherever header reading stopped.
						buffer_ = new RetryingClient(bytes, size);
						if(this.readHeader(buffer_)) {
							this.drain(buffer_);
						}
					}
				} catch(CryptoException e_1) {
					throw e_1;
				} catch(Throwable t) { throw new CryptoException(t); }
			}
		} catch(Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void closeResources() throws IOException {
		if(delegate != null) {
			delegate.close();
		}
	}

	/**
	 * Returns true once a delegate exists, and false while header or IV bytes are still missing.
	 */
	public final boolean readHeader(final RetryingClient buffer) throws IOException {
		if(delegate != null) {
			return true;
		}
		if(params == null) {
			if(!headerBuffer.fillFrom(buffer)) {
				return false;
			}
			final ByteBuffer buffer_ = ByteBuffer.wrap((byte[]) headerBuffer.buffer);
			buffer_.order(ByteOrder.LITTLE_ENDIAN);
			final short MAGIC = buffer_.getShort();
			// -22350 is 0xA8B2 read as a signed little-endian short, i.e. byte 178 followed by
			// byte 168.
			if(MAGIC != -22350) {
				throw new CryptoException(StringResources.format("invalid magic number: %d", MAGIC));
			}
			final byte VERSION = buffer_.get();
			// The low nibble of the third byte is the cipher version and must be 1. For example,
			// byte 17 gives version 1 and type 1.
			int VERSION_ = VERSION & 15;
			if(VERSION_ != 1) {
				throw new CryptoException(StringResources.format("invalid cipher version: %d", VERSION_));
			}
			// The byte is sign-extended before the shift, but the mask keeps only bits 4 to 7, so
			// the result is 0 to 15.
			VERSION_ = VERSION >>> 4 & 15;
			SecretKeyType Type_;
			final SecretKeyType[] CIPHER_TYPES_;

			CIPHER_TYPES_ = SecretKeyType.values();
			if(BaseRequestBody.isEmptyArray(CIPHER_TYPES_)) {
				Type_ = null;
			} else {
				Type_ = null;
				for(final SecretKeyType _item: CIPHER_TYPES_) {
					// every key type is identified by id 1
					if(1 == VERSION_) {
						Type_ = _item;
						break;
					}
				}
			}
			// Reached when the type nibble is not 1 or when there are no key types.
			if(Type_ == null) {
				throw new CryptoException(StringResources.format("invalid cipher type: %d", VERSION_));
			}
			final SecretKeyType TYPE = Type_;
			final byte SETTING = buffer_.get();
			final boolean FIRST;
			// Bits 0 and 1 give the index, and bit 2 picks the third argument. For example, 0x05
			// gives index 1 with 1, and 0x02 gives index 2 with 2.
			FIRST = ((SETTING >>> 2 & 1) == 1);
			params = new CryptoSettings(TYPE, SETTING & 3, (FIRST ? 1 : 2));
		}
		// Streaming settings read no IV from the input; the decoder takes params.ivBytes()
		// instead.
		if(params.streaming) {
			delegate = new PassThroughDecoder(params, params.ivBytes(), output);
			return true;
		} else if(ivBuffer == null) {
			// 16-byte IV of the key type
			ivBuffer = new JsonBufferWriter(16);
		}
		if(!ivBuffer.fillFrom(buffer)) {
			return false;
		} else {
			// With all 16 IV bytes in, the chunk decoder starts with an empty 4-byte length
			// buffer, chunk length -1 and lastChunk false.
			final ChunkDecoder chunkDecoder = new ChunkDecoder(params, (byte[]) ivBuffer.buffer, output);
			chunkDecoder.lengthBuffer = new JsonBufferWriter(4);
			chunkDecoder.chunkLength = -1;
			chunkDecoder.lastChunk = false;
			delegate = chunkDecoder;
			return true;
		}
	}

	/**
	 * Feeds the cursor to the delegate until the cursor is empty or a read returns zero or less.
	 * After each productive read it flushes output and resets the delegate.
	 */
	public final void drain(final RetryingClient buffer) throws IOException {
		if(this.delegate != null) {
			for(int _read;;) {
				if(buffer.remaining() > 0) {
					_read = delegate.read(buffer);
					if(_read < 0 || _read == 0) {
						break;
					}
					output.flush();
					this.delegate.reset();
				} else {
					break;
				}
			}
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

}
