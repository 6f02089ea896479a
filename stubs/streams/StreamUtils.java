// Stand-in for an I/O library's helpers: its logger.
package streams;

import java.util.logging.Logger;

public final class StreamUtils {
    public static final Logger logger = Logger.getLogger("streams");
}
