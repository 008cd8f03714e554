/*
 * Multipart/form-data body built from the parts list and boundary held by a JsAction. writeTo
 * emits each FormPart between boundary lines and ends with the closing boundary.
 */
package net.jalvovia;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

import actions.JsAction;

import body.BaseRequestBody;

import util.StringResources;

/**
 * request body containing multiple form parts
 */
public final class MultipartRequestBody extends BaseRequestBody {

    public final String boundary;

    public final LinkedList<FormPart> parts;

    public final MediaType mediaType;

    public MultipartRequestBody(JsAction parts) {
        this.parts = (LinkedList<FormPart>) parts.parts;
        this.boundary = (String) parts.boundary;
        // If the formatted text fails MediaType.parse, for example because the boundary contains a
        // space, mediaType is null.
        this.mediaType = MediaType.parse(StringResources.format("multipart/form-data; boundary=%s", this.boundary));
    }

    @Override
    public final MediaType getMediaType() { return mediaType; }

    /**
     * -1 is returned instead of a total; the sizes of file parts are never summed.
     */
    @Override
    public final long contentLength() { return -1; }

    @Override
    public final void writeTo(OutputStream out) throws IOException {
        String boundary = this.boundary;
        for (FormPart part : parts) {
            //write part to output
            StringBuilder s = new StringBuilder()
                    .append("--" + boundary + "\r\n");
            StringBuilder header = new StringBuilder();
            header.append("Content-Disposition: form-data; name=\"" + part.name + "\"");
            String fileName = part.fileName;
            if (!StringResources.isEmpty(fileName)) header.append("; filename=\"" + fileName + "\"");
            header.append("\r\n");
            s.append(header).append("\r\n");
            // getBytes uses the platform default charset, so non-ASCII names and boundaries are
            // encoded that way.
            out.write(s.toString().getBytes());
            switch (part.kind) {
                case 0:
                    out.write((byte[]) part.data);
                    break;
                // Any kind other than 0 is read as a File and copied; closeQuietly in finally
                // closes the stream even if copying fails.
                default: {
                    FileInputStream in = null;
                    try {
                        in = new FileInputStream((File)part.data);
                        StringResources.copy(in, out);
                    }
                    finally {
                        StringResources.closeQuietly(in);
                    }
                    break;
                }
            }
            out.write("\r\n".getBytes());
        }
        // For boundary XYZ and a byte part named a holding hi, written without a filename, the
        // output is --XYZ CRLF, Content-Disposition: form-data; name="a" CRLF, CRLF, hi CRLF, then
        // --XYZ-- CRLF. With no parts, only this closing line is written.
        out.write(("--" + boundary + "--\r\n").getBytes());
    }
}
