// Stand-in for an I/O library's BufferedSink: a sink with byte-array and UTF-8 writes.
package streams;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BufferedSink implements Sink {
    public final Sink sink;

    public BufferedSink(Sink sink) {
        this.sink = sink;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        sink.write(b, off, len);
    }

    public BufferedSink write(byte[] b) throws IOException {
        sink.write(b, 0, b.length);
        return this;
    }

    public BufferedSink writeUtf8(String s) throws IOException {
        return write(s.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void flush() throws IOException {
        sink.flush();
    }

    @Override
    public void close() throws IOException {
        sink.close();
    }
}
