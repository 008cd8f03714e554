/*
 * Request body backed by an in-memory byte array. writeTo sends all of it, contentLength reports
 * its size, and toString shows the decoded text when the media type is textual.
 */
package net.jalvovia;

import java.io.IOException;
import java.io.OutputStream;

import body.BaseRequestBody;

import util.StringResources;

public final class BytesRequestBody extends BaseRequestBody {

    public final byte[] bytes;

    public final MediaType contentType;

    public BytesRequestBody(byte[] bytes, MediaType contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    @Override
    public final MediaType getMediaType() { return contentType; }

    @Override
    public final void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }

    @Override
    public final long contentLength() {
        return bytes.length;
    }

    @Override
    public final String toString() {
        MediaType mt = contentType;
        if (mt!=null && (mt.type.equals("text") || mt.subtype.equals("json"))) {
            try {
                String charset = mt.charset == null? "utf-8" : mt.charset;
                return StringResources.format("(type: %s, content: %s)", mt.fullType, new String(bytes, charset));
            } catch (Throwable e) {
                return super.toString();
            }
        }
        return super.toString();
    }
}
