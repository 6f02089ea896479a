// Stand-in for an HTTP client's RequestBody: its length (-1 if unknown) and how it writes itself.
package http;

import java.io.IOException;

import streams.BufferedSink;

public abstract class RequestBody {
    public abstract long contentLength() throws IOException;

    public abstract void writeTo(BufferedSink sink) throws IOException;

    public static RequestBody create(byte[] content) {
        return new RequestBody() {
            @Override
            public long contentLength() {
                return content.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(content);
            }
        };
    }
}
