/*
 * Decrypts a stream that carries no framing. Every read call hands all available bytes to the CBC
 * cipher. The stream never reports itself finished, so the caller decides where it ends, and
 * verifyEnd then emits the last block.
 */
package crypto.stream;

import app.http.RetryingClient;

import config.CryptoSettings;

import crypto.CryptoException;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;

public final class PassThroughDecoder extends StreamDecoder {
    public PassThroughDecoder(CryptoSettings settings, byte[] iv, ByteArrayOutputStream out) throws CryptoException {
        super(settings, iv, out);
    }

    @Override
    public boolean isFinished() {
        // With no end marker in the data, the end is known only to the caller.
        return false;
    }

    /**
     * 读取解密数据
     *
     * @return 已读字节数
     */
    @Override
    public int read(RetryingClient src) throws CryptoException {
        try {
            final int count = src.remaining();
            if (count <= 0)
                return -1;
            cipher.update((byte[]) src.buffer, src.count, count, output);
            src.count += count;
            // Returns input bytes consumed, which can differ from the plaintext produced because
            // the cipher holds back partial blocks.
            return count;
        } catch (Throwable e) {
            throw new CryptoException(e);
        }
    }

    /**
     * 重置状态
     */
    @Override
    public void reset() {
    }

    /**
     * 完成解密, 输出最后的数据块
     */
    @Override
    @SneakyThrows
    public void verifyEnd() {
        try {
            final ByteArrayOutputStream output = this.output;
            // doFinal emits the held-back block and removes the padding.
            cipher.finish(output);
        } catch (CryptoException e) {
            throw e;
        } catch (Throwable e) {
            throw new CryptoException(e);
        }
    }
}
