// Stand-in for an HTTP client's ResponseBody: type, length (-1 if unknown) and a source to read.
package http;

import java.io.IOException;

import streams.BufferedSource;

public abstract class ResponseBody {
    public abstract String contentType();

    public abstract long contentLength();

    public abstract BufferedSource source();

    public String string() throws IOException {
        // Always UTF-8 and left open, unlike the real string().
        return source().readUtf8();
    }
}
