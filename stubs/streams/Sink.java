// Stand-in for an I/O library's Sink (an HTTP client's stream layer): a byte destination.
package streams;

import java.io.IOException;

public interface Sink {
    void write(byte[] b, int off, int len) throws IOException;
}
