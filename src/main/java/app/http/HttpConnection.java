/*
 * Performs one HTTP/1.1 GET or POST over a raw socket: execute resolves the host, connects
 * (wrapping the socket in TLS for https), writes the request line, headers and body, then reads
 * the status line and headers and returns them with a decoded body stream. The socket field is the
 * only mutable state; execute refuses to start while it is set and close clears it, so an instance
 * carries one exchange at a time and must be closed before reuse. Timeouts in options win when
 * positive, otherwise the constructor defaults apply.
 */
package app.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLSocketFactory;

import app.device.DeviceHelper;
import body.BaseRequestBody;
import errors2.ResponseException;
import headers.HeaderMap;
import net.jalvovia.CallbackRequest;
import net.jalvovia.HeaderEntry;
import net.jalvovia.HeaderList;
import net.jalvovia.HttpMethod2;
import net.jalvovia.HttpRequest;
import net.jalvovia.MediaType;
import streams.Streams;
import text.StringResources;

public final class HttpConnection implements Closeable {
    public Socket socket;
    public final int defaultConnectTimeout;
    public final int defaultReadTimeout;
    /**
     * options is the request actually sent (URL, method, headers, body, timeouts); request is only
     * handed back inside the returned CallbackRequest, which lets a redirect hop report the
     * caller's original request.
     */
    public final HttpRequest options;
    public final HttpRequest request;

    public HttpConnection(HttpRequest request2, HttpRequest request3, int i, int i2) {
        this.request = request2;
        this.options = request3;
        this.defaultConnectTimeout = i;
        this.defaultReadTimeout = i2;
    }

    public CallbackRequest execute() throws IOException {
        BaseRequestBody requestBody = this.options.body;
        URL url = this.options.url;
        HttpMethod2 method = this.options.method;
        // A socket left over from an earlier call means close was not called in between.
        if (this.socket != null) {
            throw new IOException("socket not close");
        }
        String host = url.getHost();
        // Only the first resolved address is ever tried.
        InetAddress[] allByName = InetAddress.getAllByName(host);
        if (BaseRequestBody.isEmptyArray(allByName)) {
            throw new IOException(StringResources.format("dns resolve for %s fail", host));
        }
        int port = url.getPort();
        if (port == -1) {
            if ("http".equalsIgnoreCase(url.getProtocol())) {
                port = 80;
            } else if ("https".equalsIgnoreCase(url.getProtocol())) {
                port = 443;
            }
        }
        if (port == -1) {
            throw new IOException("get port fail for: " + url);
        }
        InetSocketAddress inetSocketAddress = new InetSocketAddress(allByName[0], port);
        Socket socket2 = null;
        try {
            socket2 = new Socket(Proxy.NO_PROXY);
            // NO_PROXY bypasses any system proxy. A readTimeout of 0 in options with a default of
            // 15000 gives 15000 ms.
            socket2.setSoTimeout(this.options.readTimeout <= 0 ? this.defaultReadTimeout : this.options.readTimeout);
            socket2.connect(inetSocketAddress, this.options.connectTimeout <= 0 ? this.defaultConnectTimeout : this.options.connectTimeout);
            if ("https".equalsIgnoreCase(url.getProtocol())) {
                // TLS is layered over the already connected plain socket with autoClose set, so
                // closing this.socket also closes socket2.
                this.socket = ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket2, url.getHost(), inetSocketAddress.getPort(), true);
            } else {
                this.socket = socket2;
            }
        } catch (Throwable th) {
            // Errors from the cleanup close are ignored so that the original failure is what
            // propagates.
            try {
                if (socket2 != null && !socket2.isConnected()) {
                    socket2.close();
                }
            } catch (Throwable th2) {
            }
            throw th;
        }
        if (this.socket == null || this.socket.isClosed()) {
            throw new IOException("socket is invalid");
        } else if (method == HttpMethod2.Get || method == HttpMethod2.Post) {
            OutputStream outputStream = this.socket.getOutputStream();
            String file = url.getFile();
            if (StringResources.isEmpty(file)) {
                file = "/";
            } else {
                String ref = url.getRef();
                if (!StringResources.isEmpty(ref)) {
                    file = androidx.compose.foundation.gestures.b.D(file, "#", ref);
                }
            }
            // For a POST to the URL above this writes the method's string form, "/a?b=1" and
            // "HTTP/1.1", ended by CRLF.
            outputStream.write(StringResources.format("%s %s HTTP/1.1", method, file).concat("\r\n").getBytes("utf-8"));
            HeaderList headerList = new HeaderList(1);
            HeaderMap headerMap = this.options.headers;
            // Host is added ahead of the caller's headers only when absent; a missing User-Agent
            // aborts with ResponseException after only the request line was sent, and
            // RetryingClient.fetch rethrows that type without wrapping it.
            if (StringResources.isEmpty(headerMap.get("Host"))) {
                headerList.add("Host", url.getHost());
            }
            if (StringResources.isEmpty(headerMap.get("User-Agent"))) {
                throw new ResponseException("missing User-Agent header");
            }
            Iterator it = ((LinkedList) headerMap.availableLanguagesFlow).iterator();
            while (it.hasNext()) {
                HeaderEntry headerEntry = (HeaderEntry) it.next();
                headerList.add(headerEntry.name, headerEntry.value);
            }
            if (method == HttpMethod2.Get) {
                requestBody = null;
            }
            if (requestBody != null) {
                MediaType mediaType = requestBody.getMediaType();
                if (mediaType != null) {
                    headerList.add("Content-Type", mediaType.fullType);
                }
                // Content-Length is sent only for a positive length, so a body reporting 0 or a
                // negative length gets no such header.
                long contentLength = requestBody.contentLength();
                if (contentLength > 0) {
                    headerList.add("Content-Length", String.valueOf(contentLength));
                }
            }
            // Every request asks the server to close the connection after its reply.
            headerList.add("Connection", "close");
            StringBuilder sb = new StringBuilder();
            Iterator it2 = ((LinkedList) headerList.availableLanguagesFlow).iterator();
            while (it2.hasNext()) {
                HeaderEntry headerEntry2 = (HeaderEntry) it2.next();
                sb.append(StringResources.format("%s: %s\r\n", headerEntry2.name, headerEntry2.value));
            }
            outputStream.write(sb.toString().getBytes("utf-8"));
            // The empty line ends the header block; the body, if any, follows directly.
            outputStream.write("\r\n".getBytes("utf-8"));
            if (method == HttpMethod2.Get) {
                requestBody = null;
            }
            if (requestBody != null) {
                requestBody.writeTo(outputStream);
            }
            if (this.socket == null || this.socket.isClosed()) {
                throw new IOException("socket is invalid");
            }
            InputStream inputStream2 = this.socket.getInputStream();
            // "HTTP/1.1 301 Moved Permanently" splits at the first space, leaving "301 Moved
            // Permanently", whose first token parses to 301; "HTTP/1.1 200" has no second space,
            // so the whole remainder "200" is used. A non-numeric code throws
            // NumberFormatException.
            String trim = Streams.readLine(inputStream2).trim();
            int indexOf = trim.indexOf(32);
            if (indexOf == -1) {
                throw new IOException("invalid status line: " + trim);
            }
            trim.substring(0, indexOf);
            String trim2 = trim.substring(indexOf + 1).trim();
            int indexOf2 = trim2.indexOf(32);
            if (indexOf2 == -1) {
                indexOf2 = trim2.length();
            }
            int parseInt = Integer.parseInt(trim2.substring(0, indexOf2));
            HeaderList headerList3 = new HeaderList(0);
            while (true) {
                String trim3 = Streams.readLine(inputStream2).trim();
                if (trim3.length() == 0) {
                    // an empty line ends the response headers
                    InputStream bodyStream = inputStream2;
                    // Chunked framing is removed before gzip is undone, and each header is dropped
                    // once its decoder is applied so later readers of the headers do not decode
                    // twice.
                    if ("chunked".equalsIgnoreCase(headerList3.get("Transfer-Encoding"))) {
                        ChunkedInputStream chunkedInputStream = new ChunkedInputStream(bodyStream);
                        headerList3.removeHeader("Transfer-Encoding");
                        bodyStream = chunkedInputStream;
                    }
                    String f = headerList3.get("Content-Encoding");
                    if (!StringResources.isEmpty(f) && f.toLowerCase().contains("gzip")) {
                        GZIPInputStream gzipInputStream = new GZIPInputStream(bodyStream);
                        headerList3.removeHeader("Content-Encoding");
                        bodyStream = gzipInputStream;
                    }
                    // Two separate copies of the parsed headers are made: one goes with the body
                    // stream into DeviceHelper.fromResponse, the other into the returned
                    // CallbackRequest with the status code.
                    HeaderList headerList4 = new HeaderList(2);
                    headerList4.addAll(headerList3);
                    DeviceHelper helper = DeviceHelper.fromResponse(headerList4, bodyStream);
                    HeaderList headerList5 = new HeaderList(2);
                    headerList5.addAll(headerList3);
                    return new CallbackRequest(this.request, parseInt, headerList5, helper);
                }
                int indexOf3 = trim3.indexOf(58);
                if (indexOf3 <= 0) {
                    throw new IOException("invalid header: " + trim3);
                }
                headerList3.add(trim3.substring(0, indexOf3), trim3.substring(indexOf3 + 1).trim());
            }
        } else {
            throw new IOException("unSupport http method: " + method);
        }
    }

    @Override
    public void close() throws IOException {
        if (this.socket != null) {
            // Nulling the field makes close idempotent and lets execute run again.
            this.socket.close();
            this.socket = null;
        }
    }
}
