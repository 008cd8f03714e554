/*
 * Bundles an okio Buffer with a Deflater and a DeflaterSink that compresses whatever is written to
 * it; close() closes that sink.
 */
package compression;

import java.io.Closeable;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;
import okio.Sink;

public final class Compressor implements Closeable {
	public final boolean nowrap;
	public final Buffer buffer;
	public final Deflater deflater;
	public final DeflaterSink deflaterSink;
	
	public Compressor(boolean nowrap) {
		this.nowrap = nowrap;
		
		this.buffer = new Buffer();
		// -1 is DEFAULT_COMPRESSION.
		this.deflater = new Deflater(-1, true);
		// Compressed output accumulates in buffer; passing true to the Deflater selects raw
		// deflate with no zlib header or checksum.
		this.deflaterSink = new DeflaterSink((Sink) buffer, deflater);
	}
	
	@Override
	public final void close() {
		deflaterSink.close();
	}
}
