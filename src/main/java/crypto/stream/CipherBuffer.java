/*
 * Wraps a single AES/CBC/PKCS5Padding cipher, keyed from the configured key type and this IV, and
 * counts its traffic. update feeds input and adds its length to pending. writeBytes sends each
 * produced ciphertext or plaintext piece to the given stream, or to a lazily created in-memory
 * buffer when the stream is null, and adds its length to written. finish runs doFinal and then
 * zeroes both counters, so they always describe the current block run.
 */
package crypto.stream;

import config.CryptoSettings;

import crypto.CryptoException;
import crypto.Hasher;
import crypto.SecretKeyType;

import text.StringResources;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static util.Bytes.isEmptyBytes;

public final class CipherBuffer implements Closeable {
    /**
     * 加密设置
     */
    public final CryptoSettings settings;
    /**
     * 初始向量
     */
    public final byte[] iv;
    /**
     * Created on the first init and reused; each init call resets its state.
     */
    public Cipher cipher = null;
    public ByteArrayOutputStream buffer = null;
    /**
     * written counts output bytes and pending counts input bytes since the last finish.
     */
    public int written = 0, pending = 0;

    public CipherBuffer(CryptoSettings settings, byte[] iv) {
        this.settings = settings;
        this.iv = iv;
    }

    /**
     * 输出加密块 (CBC)
     *
     * @param out 输出目标
     * @return 本轮已输出的字节数
     */
    public int finish(OutputStream out) throws IOException, BadPaddingException, IllegalBlockSizeException {
        try {
            final Cipher cipher = this.cipher;
            if (cipher == null)
                throw new IllegalStateException("cipher not init");
            // With no input since the last finish, doFinal is skipped so no lone padding block is
            // emitted.
            if (pending <= 0)
                return 0; // 无待处理
            writeBytes(out, cipher.doFinal()); // AES算法最后编码
            // Returns the whole round's output, not just the final block; e.g. update of 20 bytes
            // yields 16, and doFinal yields 16 more (4 leftover plus 12 padding), so 32 is
            // returned.
            return written;
        } finally {
            // Runs in finally, so the counters are zeroed even when doFinal throws on bad padding.
            written = pending = 0; // 状态清零
        }
    }

    public int writeBytes(OutputStream out, byte[] data) throws IOException {
        if (isEmptyBytes(data))
            return 0;
        if (out == null) {
            if (buffer == null)
                buffer = new ByteArrayOutputStream();
            out = buffer;
        }
        out.write(data);
        written += data.length;
        return data.length;
    }

    /**
     * 输出加密块
     *
     * @param data 输入数据
     * @param out  输出目标
     */
    public int update(byte[] data, int off, int len, OutputStream out) throws IOException {
        // Only the whole array is checked for emptiness, not the off/len range.
        if (isEmptyBytes(data))
            return 0;
        final Cipher cipher = this.cipher;
        if (cipher == null)
            throw new IllegalStateException("cipher not init");
        // Counted before encryption because Cipher.update returns nothing until a full block is
        // available, so output lags input.
        pending += len; // 待处理
        return writeBytes(out, cipher.update(data, off, len)); // 加密编码
    }

    @Override
    public void close() throws IOException {
        if (buffer != null)
            buffer.close();
    }

    /**
     * 初始化cipher
     *
     * @param encrypt 是否是加密
     */
    public void init(boolean encrypt) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, CryptoException {
        final CryptoSettings settings = this.settings;
        final SecretKeyType keyType = (SecretKeyType) settings.keyType;
        if (cipher == null)
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // 初始化cipher
        final int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        final String transform = "AES/CBC/PKCS5Padding";
        final byte[] iv = this.iv;
        // An empty IV is rejected before any key is derived.
        if (isEmptyBytes(iv))
            throw new CryptoException(StringResources.format("empty iv for %s", transform));
        final Cipher cipher = this.cipher;
        // Only the Kratos key type is supported: the configured key string is UTF-8 encoded and
        // hashed with MD5 to form the AES key; every other type throws.
        if (keyType == SecretKeyType.Kratos) {

            final byte[] raw = Hasher.digest(
                    keyType.keys[settings.keyIndex].getBytes("utf-8"),
                    "MD5"
            );

            cipher.init(
                    mode,
                    new SecretKeySpec(raw, "AES"), // AES key
                    new IvParameterSpec(iv)
            );

        } else {
            throw new CryptoException(StringResources.format("not secret key for %s", keyType));
        }
    }
}
