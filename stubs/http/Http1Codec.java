// Stand-in for an HTTP client's HTTP/1.1 codec: writes requests to and reads responses from the
// socket of its connection. Bodies are framed by Content-Length or chunked coding, or run until
// the server closes the connection.
package http;

import app.http.intercept.HttpCodec;

import connection.Connection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import streams.Sink;
import streams.Source;

/**
 * Keeps no state, so calls made out of order go through, whereas OkHttp's HTTP/1.1 codec throws
 * IllegalStateException for them.
 */
public final class Http1Codec implements HttpCodec {
    final Connection connection;
    final InputStream in;
    final OutputStream out;

    public Http1Codec(Connection connection) throws IOException {
        this.connection = connection;
        in = new BufferedInputStream(connection.socket.getInputStream());
        out = new BufferedOutputStream(connection.socket.getOutputStream());
    }

    @Override
    public Connection connection() {
        return connection;
    }

    @Override
    public void writeRequestHeaders(Request request) throws IOException {
        URI url = request.url;
        String target = url.getRawPath() == null || url.getRawPath().isEmpty() ? "/" : url.getRawPath();
        if (url.getRawQuery() != null) target += "?" + url.getRawQuery();
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        // Adds Host and Content-Length itself, whereas OkHttp's codec writes only the request's
        // own headers, which an earlier interceptor has filled.
        headers.put("Host", url.getPort() == -1 ? url.getHost() : url.getHost() + ":" + url.getPort());
        if (HttpMethod.permitsRequestBody(request.method) && request.body != null && request.body.contentLength() != -1) {
            headers.put("Content-Length", Long.toString(request.body.contentLength()));
        }
        headers.putAll(request.headers);
        StringBuilder sb = new StringBuilder(request.method).append(' ').append(target).append(" HTTP/1.1\r\n");
        headers.forEach((name, value) -> sb.append(name).append(": ").append(value).append("\r\n"));
        out.write(sb.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    @Override
    public Sink createRequestBody(Request request, long len) {
        // Writes straight to the socket whatever len is, unlike OkHttp, whose sink checks a known
        // length or uses chunked coding and refuses a body with neither.
        return out::write;
    }

    @Override
    public void flushRequest() throws IOException {
        out.flush();
    }

    @Override
    public void finishRequest() throws IOException {
        out.flush();
    }

    /** Reads a status line and its headers; null for a 100 Continue when one was asked for. */
    @Override
    public Response.Builder readResponseHeaders(boolean expectContinue) throws IOException {
        String status = readLine();
        Response.Builder b = new Response.Builder();
        try {
            b.code = Integer.parseInt(status.substring(9, 12));
        } catch (RuntimeException e) {
            throw new ProtocolException("Unexpected status line: " + status);
        }
        for (String line; !(line = readLine()).isEmpty(); ) {
            int colon = line.indexOf(':');
            // Repeated headers are joined with commas into one value, where OkHttp keeps each one
            // as a separate entry.
            b.headers.merge(line.substring(0, colon).trim(), line.substring(colon + 1).trim(), (a, v) -> a + ", " + v);
        }
        return expectContinue && b.code == 100 ? null : b;
    }

    /** The body's length: -1 when chunked or running until the connection closes. */
    @Override
    public long reportedContentLength(Response response) {
        if (response.request.method.equals("HEAD")) return 0;
        if ("chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) return -1;
        String length = response.header("Content-Length");
        if (length != null) return Long.parseLong(length);
        int code = response.code;
        return code / 100 == 1 || code == 204 || code == 304 ? 0 : -1;
    }

    @Override
    public Source openResponseBody(Response response) {
        long length = reportedContentLength(response);
        if (length != -1) return new BodySource(false, length);
        if ("chunked".equalsIgnoreCase(response.header("Transfer-Encoding"))) return new BodySource(true, 0);
        // Read until the server closes: the connection cannot carry another exchange.
        connection.noNewExchanges();
        return in::read;
    }

    @Override
    public void cancel() {
        try {
            connection.socket.close();
        } catch (IOException ignored) {
        }
    }

    String readLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c == -1) throw new EOFException("unexpected end of stream");
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    final class BodySource implements Source {
        final boolean chunked;
        /** Bytes left in the body, or in the current chunk; -1 once the last chunk was read. */
        long left;

        BodySource(boolean chunked, long left) {
            this.chunked = chunked;
            this.left = left;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (chunked && left == 0) {
                left = Long.parseLong(readLine().split(";")[0].trim(), 16);
                if (left == 0) {
                    // Skip the trailers up to the empty line.
                    while (!readLine().isEmpty()) {
                    }
                    left = -1;
                }
            }
            if (left <= 0) return -1;
            int n = in.read(b, off, (int) Math.min(len, left));
            if (n == -1) throw new ProtocolException("unexpected end of stream");
            // A chunk's data is followed by a line break.
            if ((left -= n) == 0 && chunked) readLine();
            return n;
        }
    }
}
