// Stand-in for an HTTP client's utilities: the empty response body.
package httputil;

import http.ResponseBody;

import streams.BufferedSource;

public final class HttpUtil {
    public static final ResponseBody EMPTY_RESPONSE = new ResponseBody() {
        final BufferedSource source = new BufferedSource((b, off, len) -> -1);

        @Override
        public String contentType() {
            return null;
        }

        @Override
        public long contentLength() {
            return 0;
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    };
}
