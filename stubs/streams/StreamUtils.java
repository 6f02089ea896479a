// Stand-in for an I/O library's helpers: its logger and the buffer wrappers.
package streams;

import java.util.logging.Logger;

public final class StreamUtils {
    public static final Logger logger = Logger.getLogger("streams");

    public static BufferedSink buffer(Sink sink) {
        return new BufferedSink(sink);
    }

    public static BufferedSource buffer(Source source) {
        return new BufferedSource(source);
    }
}
