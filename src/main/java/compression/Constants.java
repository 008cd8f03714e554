/*
 * Decodes the hex literal once, at class load, into the shared immutable ByteString
 * syncFlushBytes.
 */
package compression;

import okio.ByteString;

public abstract class Constants {
	public static final ByteString syncFlushBytes;
	
	static {
		ByteString syncFlushBytesHex = ByteString.Companion.decodeHex("000000ffff");
		syncFlushBytes = syncFlushBytesHex;
	}
}
