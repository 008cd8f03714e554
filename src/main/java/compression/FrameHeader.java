/*
 * Immutable value holding a frame's opcode, payload bytes and length, all fixed at construction.
 */
package compression;

import okio.ByteString;

public final class FrameHeader {
	public final int opcode;
	public final ByteString payload;
	public final long length;
	
	public FrameHeader(int opcode, ByteString payload, long length) {
		this.opcode = opcode;
		this.payload = payload;
		this.length = length;
	}
}
