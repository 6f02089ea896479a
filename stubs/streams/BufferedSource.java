// Stand-in for an I/O library's BufferedSource: a source that can be read to its end.
package streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BufferedSource implements Source {
    public final Source source;

    public BufferedSource(Source source) {
        this.source = source;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return source.read(b, off, len);
    }

    public byte[] readByteArray() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = source.read(buf, 0, buf.length)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public String readUtf8() throws IOException {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
