/*
 * Holds a Buffer plus an Inflater and InflaterSource that start out null; close() closes the
 * source if one is present and then clears both references.
 */
package compression;

import java.io.Closeable;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.InflaterSource;

public final class Decompressor implements Closeable {
	public final boolean nowrap;
	public final Buffer buffer;
	public Inflater inflater;
	public InflaterSource inflaterSource;
	
	public Decompressor(boolean nowrap) {
		this.nowrap = nowrap;
		this.buffer = new Buffer();
	}
	
	@Override
	public final void close() {
		InflaterSource inflaterSource = this.inflaterSource;
		if (inflaterSource != null) {
			inflaterSource.close();
		}
		// Clearing both fields means a second close() finds no source and does nothing.
		this.inflaterSource = null;
		this.inflater = null;
	}
}
