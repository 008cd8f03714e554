/*
 * Encrypts written data straight into the sink, with no IV header and no length markers. The
 * ciphertext is a single CBC stream whose padded last block is produced only by flush; chunkSize
 * is not used.
 */
package crypto.stream;

import config.CryptoSettings;

import output.OutputSink;

import crypto.CryptoException;

import lombok.SneakyThrows;

import java.io.OutputStream;

import static util.Bytes.isValidRange;

public final class PassThroughEncoder extends StreamEncoder {

    public PassThroughEncoder(CryptoSettings settings, int count, OutputSink sink) {
        super(settings, count, sink);
    }

    /**
     * 加密写入数据
     */
    @Override
    @SneakyThrows
    public void write(int count, byte[] data) {
        try {
            if (!isValidRange(data, 0, count))
                return;
            final CipherBuffer buffer = this.buffer;
            final OutputStream out = this.sink;
            // Ciphertext goes to the sink as each full block forms; the remainder waits in the
            // cipher until flush.
            buffer.update(data, 0, count, out);
        } catch (Throwable e) {
            throw new CryptoException(e);
        }
    }

    /**
     * 输出最后的加密块并刷新
     */
    @Override
    @SneakyThrows
    public void flush() {
        try {
            final OutputStream out = this.sink;
            // doFinal adds the padding block before the sink is flushed.
            buffer.finish(out);
            out.flush();
        } catch (CryptoException e) {
            throw e;
        } catch (Throwable e) {
            throw new CryptoException(e);
        }
    }
}
