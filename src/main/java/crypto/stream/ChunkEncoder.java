/*
 * Encrypts written data into chunks, each emitted by finish as a length marker followed by its
 * ciphertext. The IV is written once, before the first non-empty chunk. write feeds input in
 * pieces sized so that the ciphertext plus the final padding block fits in chunkSize, and calls
 * finish when the next piece would not fit. finish re-initializes the cipher, so each chunk is a
 * separate CBC message starting from the same IV.
 */
package crypto.stream;

import config.CryptoSettings;

import output.OutputSink;

import crypto.CryptoException;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import static util.Bytes.isEmptyBytes;
import static util.Bytes.isValidRange;

public final class ChunkEncoder extends StreamEncoder {

    /**
     * Never cleared, so the IV is written at most once per encoder.
     */
    public boolean headerWritten;
    /**
     * Holds the length of the most recent chunk written by finish, not a running sum.
     */
    public int totalLength;

    public ChunkEncoder(CryptoSettings settings, int count, OutputSink sink) {
        super(settings, count, sink);
    }

    /**
     * 加密写入数据
     */
    @Override
    @SneakyThrows
    public void write(int count, byte[] data) {
        try {
            final CipherBuffer buffer = this.buffer;
            if (!isValidRange(data, 0, count))
                return;
            int offset = 0;
            while (count > 0) {
                final Cipher cipher = buffer.cipher;

                // 未初始化时按AES块长度16估算
                final int blockSize = null != cipher
                        ? cipher.getOutputSize(0)
                        : (null != cipher ? cipher.getBlockSize() : 16);

                int written = buffer.written;

                // 确保未完成块加密长度不超过块上限
                if (written + blockSize < chunkSize) {
                    final int n = Math.min(chunkSize - blockSize - written, count);
                    if (n > 0) {
                        written += buffer.update(data, offset, n, null);
                        offset += n;
                        count -= n;
                    }
                }
                final int bufSize;
                final Cipher c = buffer.cipher;
                if (null != c) {
                    bufSize = c.getOutputSize(0);
                } else if (null != c) {
                    bufSize = c.getBlockSize();
                } else {
                    bufSize = 16;
                }
                if (written + bufSize >= chunkSize) {
                    // 加上填充后已达到chunkSize, 输出当前块
                    finish(); // 加密写出
                }
            }

        } catch (CryptoException e) {
            throw e;
        } catch (Throwable e) {
            throw new CryptoException(e);
        }
    }

    /**
     * 输出剩余数据, 最后一块非空时再写入长度为0的结束标记
     */
    @Override
    @SneakyThrows
    public void flush() {
        try {
            finish();
            int totalLength = this.totalLength;
            final OutputSink sink = this.sink;
            // If the last chunk had data, a separate zero length ends the stream; if it was empty,
            // finish already wrote that zero.
            if (0 != totalLength) {
                sink.writeLength(0);
            }
            sink.flush();
        } catch (CryptoException e) {
            throw e;
        } catch (Throwable e) {
            throw new CryptoException(e);
        }
    }

    /**
     * 分包加密完成
     * 输出chunk长度以及加密数据
     */
    public void finish() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        final CipherBuffer buffer = this.buffer;
        byte[] data;
        int length = 0;
        try {
            try {
                // update calls passed a null stream, so their ciphertext collected in
                // buffer.buffer, and doFinal appends the padded last block there.
                buffer.finish(null);
                final ByteArrayOutputStream bos = buffer.buffer;
                data = null == bos ? new byte[0] : bos.toByteArray();
            } finally {
                // The collecting buffer is cleared even if reading it fails, so the next chunk
                // never carries stale bytes.
                final ByteArrayOutputStream bos = buffer.buffer;
                if (null != bos) bos.reset();
            }
            length = data.length;

            final OutputSink sink = this.sink;
            // 首个非空块之前写入初始向量
            if (length > 0 && !headerWritten) {
                final byte[] iv = buffer.iv;
                if (!isEmptyBytes(iv))
                    sink.write(iv);
                headerWritten = true;
            }
            // An empty chunk still writes a zero length, which ChunkDecoder reads as the end
            // marker.
            sink.writeLength(length); // chunk分包标记
            if (length > 0)
                sink.write(data); // 加密数据
        } finally {
            // Re-initializing returns the CBC chain to the IV before the next chunk.
            buffer.init(true);
            buffer.written = buffer.pending = 0;
            totalLength = length;
        }
    }
}
