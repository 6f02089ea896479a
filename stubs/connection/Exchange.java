// Stand-in for an HTTP client's Exchange: one request and response over a codec, reporting to its
// call when the request body and the response body are done.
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

    public final class RequestBodySink implements Sink {
        final Sink delegate;
        final long contentLength;

        public RequestBodySink(Sink delegate, long contentLength) {
            this.delegate = delegate;
            this.contentLength = contentLength;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            delegate.write(b, off, len);
        }

        @Override
        public void flush() throws IOException {
            delegate.flush();
        }

        @Override
        public void close() throws IOException {
            delegate.close();
            call.messageDone(Exchange.this, true, false, null);
        }
    }

    public final class ResponseBodySource implements Source {
        final Source delegate;
        final long contentLength;
        boolean done;

        public ResponseBodySource(Source delegate, long contentLength) {
            this.delegate = delegate;
            this.contentLength = contentLength;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = delegate.read(b, off, len);
            if (n == -1) close();
            return n;
        }

        @Override
        public void close() throws IOException {
            if (done) return;
            done = true;
            delegate.close();
            call.messageDone(Exchange.this, false, true, null);
        }
    }
}
