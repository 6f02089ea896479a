// Stand-in for an HTTP client's Exchange: one request and response of a call over a codec.
package connection;

import app.http.intercept.HttpCodec;

import http.Response;

import java.io.IOException;

import streams.Sink;
import streams.Source;

public final class Exchange {
    public final Call call;
    public final HttpCodec codec;
    public boolean duplex;

    public Exchange(Call call, HttpCodec codec) {
        this.call = call;
        this.codec = codec;
    }

    public Connection connection() {
        return codec.connection();
    }

    /** A failed connection carries no further exchanges. */
    public void trackFailure(IOException e) {
        connection().noNewExchanges();
    }

    public Response.Builder readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            return codec.readResponseHeaders(expectContinue);
        } catch (IOException e) {
            trackFailure(e);
            throw e;
        }
    }

    // The request body's sink, handed on to the codec's.
    public final class RequestBodySink implements Sink {
        final Sink delegate;

        public RequestBodySink(Sink delegate, long contentLength) {
            // contentLength is ignored, so no byte count is checked; the client's sink throws
            // ProtocolException when writes pass it.
            this.delegate = delegate;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            delegate.write(b, off, len);
        }
    }

    // The response body's source, read from the codec's.
    public final class ResponseBodySource implements Source {
        final Source delegate;

        public ResponseBodySource(Source delegate, long contentLength) {
            this.delegate = delegate;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            return delegate.read(b, off, len);
        }
    }
}
