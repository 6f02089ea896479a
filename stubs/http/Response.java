// Stand-in for an HTTP client's Response and its Builder. The builder also takes the handshake and
// the send and receive times, which no one reads back from a response.
package http;

import java.util.Map;
import java.util.TreeMap;

public final class Response {
    public final int code;
    public final Map<String, String> headers;
    public final Request request;
    public final ResponseBody body;

    Response(Builder b) {
        code = b.code;
        headers = b.headers;
        request = b.request;
        body = b.body;
    }

    public String header(String name) {
        return headers.get(name);
    }

    public static final class Builder {
        public int code;
        public Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public Request request;
        public Object handshake;
        public long sentRequestAtMillis, receivedResponseAtMillis;
        public ResponseBody body;

        public Builder() {
        }

        public Builder(Response r) {
            code = r.code;
            // Shares r's header map, so edits reach r too; the real builder copies headers.
            headers = r.headers;
            request = r.request;
            body = r.body;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
