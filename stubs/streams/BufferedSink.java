// Stand-in for an I/O library's BufferedSink: byte arrays written straight through to a sink, so
// there is nothing to flush on close.
package streams;

import java.io.IOException;

public class BufferedSink {
    public final Sink sink;

    public BufferedSink(Sink sink) {
        this.sink = sink;
    }

    public BufferedSink write(byte[] b) throws IOException {
        sink.write(b, 0, b.length);
        return this;
    }

    /**
     * Leaves the sink open; the real close closes it.
     */
    public void close() {
    }
}
