/*
 * Base for decoders that pull ciphertext from a RetryingClient and append plaintext to a shared
 * ByteArrayOutputStream. The constructor sets the cipher to decrypt mode. Subclasses define how
 * input is framed and how the end is detected.
 */
package crypto.stream;

import app.http.RetryingClient;

import config.CryptoSettings;

import crypto.CryptoException;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;

public abstract class StreamDecoder implements Closeable {

    public final CipherBuffer cipher;
    public final ByteArrayOutputStream output;

    public StreamDecoder(CryptoSettings settings, byte[] iv, ByteArrayOutputStream out) throws CryptoException {
        try {
            cipher = new CipherBuffer(settings, iv);
            // Any key, IV or provider failure surfaces here as a CryptoException, so a decoder
            // that was built always has a usable cipher.
            cipher.init(false);
            output = out;
        } catch (Throwable e) {
            throw new CryptoException(e);
        }
    }

    /**
     * 关闭cipher
     */
    @Override
    public final void close() throws IOException {
        // Closes only the cipher's internal buffer; output belongs to the caller.
        cipher.close();
    }

    /**
     * 读取解密数据
     *
     * @return 已读字节数
     */
    public abstract int read(RetryingClient src) throws CryptoException;

    /**
     * 重置状态
     */
    public abstract void reset();

    /**
     * 验证
     */
    public abstract void verifyEnd() throws CryptoException;

    /**
     * 是否读取结束
     */
    public abstract boolean isFinished();
}
