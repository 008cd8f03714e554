/*
 * Decrypts a stream of length-prefixed chunks one read call at a time and appends the plaintext to
 * the shared output. Each chunk starts with a little-endian int32 ciphertext length. That many
 * ciphertext bytes are fed to the CBC cipher until pending reaches the length, and then doFinal
 * emits the chunk's last block. A zero length marks the end of the stream and sets finished, which
 * verifyEnd requires.
 */
package crypto.stream;

import app.http.RetryingClient;

import config.CryptoSettings;

import crypto.CryptoException;

import app.json.writer.JsonBufferWriter;

import lombok.SneakyThrows;

import text.StringResources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ChunkDecoder extends StreamDecoder {

    /**
     * Set only when a chunk header with length zero is read.
     */
    public boolean finished;
    /**
     * Ciphertext length of the current chunk; reset sets it to -1, meaning the header still has to
     * be read.
     */
    public int chunkSize;

    public JsonBufferWriter reader;

    public ChunkDecoder(CryptoSettings settings, byte[] iv, ByteArrayOutputStream out) throws CryptoException {
        super(settings, iv, out);
    }

    /**
     * 是否读取到结尾
     */
    @Override
    public boolean isFinished() {
        return finished;
    }

    /**
     * 读chunk head信息, size: int32
     */
    public boolean readChunkHeader(RetryingClient src) throws IOException {
        final JsonBufferWriter reader = this.reader;
        if (!reader.fillFrom(src)) return false; // 数据不足
        // The length is taken from the first four bytes of the reader's buffer, low byte first,
        // e.g. 0x10,0,0,0 gives 16.
        final ByteBuffer buffer = ByteBuffer.wrap((byte[]) reader.buffer);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        chunkSize = buffer.getInt();
        if (chunkSize < 0) {
            throw new CryptoException(StringResources.format("invalid chunk size: %d", chunkSize));
        }
        return true;
    }

    /**
     * 读取解密数据
     *
     * @return 已读字节数
     */
    @Override
    @SneakyThrows
    public int read(RetryingClient src) {
        final ByteArrayOutputStream output = this.output;
        final CipherBuffer cipher = this.cipher;
        // 由于读取到buffer长度未必是chunkSize, 逐次读取
        try {
            final int available = src.remaining();
            if (available <= 0)
                return -1; // 没有可读数据
            // Returning -1 here means more input is needed, not that the stream failed.
            if (chunkSize < 0 && !readChunkHeader(src))
                return -1; // 数据不足, 继续读取
            final int chunkSize = this.chunkSize;
            if (chunkSize == 0) {
                finished = true;
                return 0;
            }
            // Only the bytes still missing from this chunk are consumed, so input holding the next
            // chunk's header is left in src; e.g. chunkSize 48, pending 32 and 100 bytes available
            // give count 16.
            final int remaining = chunkSize - cipher.pending;
            final int count = Math.min(src.remaining(), remaining);
            if (count <= 0)
                return -1;
            cipher.update((byte[]) src.buffer, src.count, count, output);
            src.count += count;
            // finish runs doFinal, which strips the padding and returns written, the plaintext
            // bytes of this chunk, and zeroes pending and written.
            if (cipher.pending >= chunkSize) {
                return cipher.finish(output); // 完成解码
            }
            return -1;
        } catch (CryptoException e) {
            throw e;
        } catch (Throwable e) {
            throw new CryptoException(e);
        }
    }

    /**
     * 重置状态
     */
    @Override
    @SneakyThrows
    public void reset() {
        try {
            final CipherBuffer cipher = this.cipher;
            cipher.init(false);
            // Clearing the counters, chunkSize and reader.size makes the next read start from a
            // fresh header.
            cipher.written = cipher.pending = 0;
            chunkSize = -1;
            reader.size = 0;
        } catch (CryptoException e) {
            throw e;
        } catch (Throwable e) {
            throw new CryptoException(e);
        }
    }

    /**
     * 验证是否读取到结尾
     *
     * @throws CryptoException 未读取到结尾标记
     */
    @Override
    public void verifyEnd() throws CryptoException {
        if (!finished)
            throw new CryptoException("unexpected end");
    }
}
