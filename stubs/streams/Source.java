// Stand-in for an I/O library's Source (an HTTP client's stream layer): a byte origin; read
// returns -1 at the end.
package streams;

import java.io.IOException;

public interface Source {
    int read(byte[] b, int off, int len) throws IOException;
}
