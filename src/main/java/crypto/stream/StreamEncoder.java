/*
 * Base for encoders that write ciphertext to an OutputSink, holding a CipherBuffer built from the
 * settings' IV and a chunk size for subclasses. The constructor does not initialize the cipher.
 */
package crypto.stream;

import config.CryptoSettings;

import output.OutputSink;

import java.io.Closeable;
import java.io.IOException;

public abstract class StreamEncoder implements Closeable {

    public final CipherBuffer buffer;
    public final int chunkSize;
    public final OutputSink sink;

    public StreamEncoder(CryptoSettings settings, int chunkSize, OutputSink sink) {
        this.buffer = new CipherBuffer(settings, settings.getIv());
        this.chunkSize = chunkSize;
        this.sink = sink;
    }

    @Override
    public final void close() throws IOException {
        // Closes only the cipher's internal buffer, not the sink.
        buffer.close();
    }

    /**
     * 加密写入数据
     */
    public abstract void write(int count, byte[] data);

    /**
     * 完成
     */
    public abstract void flush();
}
