// Stand-in for an I/O library's BufferedSource: a source read to its end.
package streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BufferedSource {
    public final Source source;

    public BufferedSource(Source source) {
        this.source = source;
    }

    public String readUtf8() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = source.read(buf, 0, buf.length)) != -1; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
